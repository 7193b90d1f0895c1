/*
 * Bound service that relays messages between the Messenger clients registered with it. A client
 * registers its replyTo Messenger; every MSG_SEND_PLAY or MSG_SEND_UNITY it then receives is
 * rebroadcast with the same code and KEY_DATA parcelable to all registered clients, the sender
 * included. The client list sits in the companion object, so every handler made by onBind shares
 * it, and clients whose send fails are dropped after each broadcast.
 */
package com.evtetec.play.commons.unity

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException

class LocalUnityService : Service() {
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    return Service.START_STICKY
  }

  override fun onBind(intent: Intent): IBinder {
    // Each bind creates a new handler, but all of them read and write the same companion client
    // list.
    return Messenger(IncomingHandler()).binder
  }

  class IncomingHandler : Handler() {

    private fun sendToClients(message: Message, what: Int) {
      // Failed clients are gathered here and removed after the loop, because removing them during
      // the for loop would throw ConcurrentModificationException.
      val disconnectedClients = ArrayList<Messenger>()

      for (client in clients) {
        // A fresh Message is made for each client, because one Message instance cannot be queued
        // more than once.
        val sendMessage = Message.obtain(null, what)
        val data = message.data.getParcelable<Parcelable>(KEY_DATA)
        sendMessage.data.putParcelable(KEY_DATA, data)
        try {
          client.send(sendMessage)
        } catch (e: RemoteException) {
          disconnectedClients.add(client)
        }

      }

      clients.removeAll(disconnectedClients)
    }

    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MSG_REGISTER_CLIENT -> {
          // Nothing prevents duplicates, so a client that registers twice receives each broadcast
          // twice, and a single unregister removes only one entry.
          clients.add(msg.replyTo)
        }
        MSG_UNREGISTER_CLIENT -> {
          clients.remove(msg.replyTo)
        }
        MSG_SEND_PLAY -> {
          sendToClients(msg, MSG_SEND_PLAY)
        }
        MSG_SEND_UNITY -> {
          sendToClients(msg, MSG_SEND_UNITY)
        }
        else -> super.handleMessage(msg)
      }
    }
  }

  companion object {

    const val KEY_IS_EVENT: String = "KEY_IS_EVENT"
    const val KEY_MESSAGE: String = "KEY_MESSAGE"
    const val KEY_START_SCREEN: String = "KEY_START_SCREEN"
    const val KEY_REMOTE_LOAD_PATHS: String = "KEY_REMOTE_LOAD_PATHS"
    const val KEY_FINISH_UNITY: String = "KEY_FINISH_UNITY"

    /**
     * PlayUnityClient sends MSG_SEND_UNITY and handles only MSG_SEND_PLAY in what it receives.
     */
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_UNREGISTER_CLIENT = 2
    const val MSG_SEND_UNITY = 3
    const val MSG_SEND_PLAY = 4

    const val KEY_DATA: String = "KEY_DATA"

    private var clients = mutableListOf<Messenger>()
  }
}
