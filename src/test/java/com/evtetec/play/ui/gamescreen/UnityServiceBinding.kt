package com.evtetec.play.ui.gamescreen

import android.content.ComponentName
import android.content.Intent
import android.os.Messenger
import com.evtetec.play.commons.unity.LocalUnityService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the device does for every game screen: binding the app's declared Unity service (Robolectric
 * binds none by itself). Returns the service's messenger.
 */
fun bindUnityService(): Messenger {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, LocalUnityService::class.java)
    val binder = Robolectric.buildService(LocalUnityService::class.java, intent).create().get().onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, LocalUnityService::class.java), binder)
    return Messenger(binder)
}
