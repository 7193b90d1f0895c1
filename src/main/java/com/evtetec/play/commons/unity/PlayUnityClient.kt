/*
 * Client side of LocalUnityService. register() binds to the service, and once it is connected the
 * client registers its receiver Messenger. sendMessage wraps a string and an event flag in a
 * bundle under KEY_DATA and sends it as MSG_SEND_UNITY. Incoming MSG_SEND_PLAY text is passed to a
 * callback held in the companion object. Between register() and onServiceConnected, isBound is
 * already true but sender is still null, so sendMessage does nothing in that window. unRegister()
 * reverses the steps.
 */
package com.evtetec.play.commons.unity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

class PlayUnityClient constructor(private val context: Context) {

  private var sender: Messenger? = null
  /**
   * The receiver's handler is tied to the looper of the thread that constructs this client.
   */
  private val receiver = Messenger(IncomingHandler())
  /**
   * This flag reflects only what bindService returned and says nothing about whether the
   * connection has been made.
   */
  private var isBound: Boolean = false

  private val connection = object : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
      sender = Messenger(service)
      try {
        val msg = Message.obtain(null, LocalUnityService.MSG_REGISTER_CLIENT)
        // Setting replyTo is what lets the service add this client and send MSG_SEND_PLAY back.
        msg.replyTo = receiver
        sender?.send(msg)
      } catch (e: RemoteException) {
        // Here, the service has crashed before we were able to connect
      }

    }

    override fun onServiceDisconnected(className: ComponentName) {
      // With sender cleared, sends are skipped until Android reconnects the binding and
      // onServiceConnected registers again.
      sender = null
    }
  }

  fun register() {
    isBound = context.bindService(Intent(context, LocalUnityService::class.java), connection, Context.BIND_AUTO_CREATE)
  }

  fun sendMessage(message: String, isEvent: Boolean) {
    if (isBound) {
      val msg = Message.obtain(null, LocalUnityService.MSG_SEND_UNITY)
      val data = Bundle()
      data.putString(LocalUnityService.KEY_MESSAGE, message)
      data.putBoolean(LocalUnityService.KEY_IS_EVENT, isEvent)
      msg.data.putParcelable(LocalUnityService.KEY_DATA, data)
      sender?.send(msg)
    }
  }

  fun setMessageHandler(handler: (String) -> Unit) {
    // The handler lives in the companion object, so the most recent call replaces it for every
    // instance.
    messageHandler = handler
  }

  fun unRegister() {
    sender?.let {
      try {
        val msg = Message.obtain(null, LocalUnityService.MSG_UNREGISTER_CLIENT)
        msg.replyTo = receiver
        it.send(msg)
      } catch (e: RemoteException) {
        // Here, the service has crashed, no need to unregister
      }
    }
    // This must follow a successful register(), because Android rejects unbinding a connection
    // that is not bound.
    context.unbindService(connection)
    isBound = false
  }

  class IncomingHandler : Handler() {

    private fun sendMessage(message: String?) {
      // A missing bundle or message string is ignored without calling the handler.
      message?.let {
        messageHandler(it)
      }
    }

    override fun handleMessage(msg: Message) {
      when (msg.what) {
        LocalUnityService.MSG_SEND_PLAY -> {
          val data = msg.data.getParcelable<Bundle>(LocalUnityService.KEY_DATA)
          sendMessage(data?.getString(LocalUnityService.KEY_MESSAGE))
        }
        else -> super.handleMessage(msg)
      }
    }
  }

  companion object {
    /**
     * By default the handler does nothing, so incoming messages are discarded until
     * setMessageHandler is called.
     */
    var messageHandler: ((String) -> Unit) = { _ -> Unit }
  }
}
