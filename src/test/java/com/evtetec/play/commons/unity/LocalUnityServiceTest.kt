package com.evtetec.play.commons.unity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalUnityServiceTest {

    @Test
    fun relaysMessagesBetweenTheAppAndTheUnityPlayer() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, LocalUnityService::class.java)
        val service = Robolectric.buildService(LocalUnityService::class.java, intent).create().get()
        val binder = service.onBind(intent)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, LocalUnityService::class.java), binder
        )

        // The Unity side: a second client of the service that records what reaches it.
        val toUnity = ArrayList<String?>()
        val unity = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                toUnity.add(msg.data.getParcelable<Bundle>(LocalUnityService.KEY_DATA)?.getString(LocalUnityService.KEY_MESSAGE))
            }
        })
        val serviceMessenger = Messenger(binder)
        serviceMessenger.send(Message.obtain(null, LocalUnityService.MSG_REGISTER_CLIENT).apply { replyTo = unity })

        val toApp = ArrayList<String>()
        val client = PlayUnityClient(context)
        client.setMessageHandler { toApp.add(it) }
        client.register()
        shadowOf(Looper.getMainLooper()).idle()

        client.sendMessage("loadScene", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("loadScene"), toUnity)

        val reply = Message.obtain(null, LocalUnityService.MSG_SEND_PLAY)
        reply.data.putParcelable(LocalUnityService.KEY_DATA, Bundle().apply { putString(LocalUnityService.KEY_MESSAGE, "sceneLoaded") })
        serviceMessenger.send(reply)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sceneLoaded"), toApp)

        client.unRegister()
        serviceMessenger.send(Message.obtain(null, LocalUnityService.MSG_UNREGISTER_CLIENT).apply { replyTo = unity })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
