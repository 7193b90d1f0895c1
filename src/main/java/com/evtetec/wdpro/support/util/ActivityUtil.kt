@file:JvmName("ActivityUtil")

package com.evtetec.wdpro.support.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewTreeObserver

/**
 * Opens Manage application permission Settings of a given Application.
 * @param context context the related context
 */
fun openAppSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as an
    // application context.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A "package:" URI naming this app's own package opens its details screen.
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}

/**
 * Postpones the enter transition until the view decoration returs true meaning that the view
 * has been drawn.
 */
fun AppCompatActivity.postponeEnterTransitionOnApiCheck() {
    // Only API levels 21 and 22 postpone the transition until the first pre-draw.
    val lollypopApiVersion = Build.VERSION_CODES.LOLLIPOP_MR1 // 22
    val validVersions = arrayOf(Build.VERSION_CODES.LOLLIPOP, lollypopApiVersion)
    if (!validVersions.contains(Build.VERSION.SDK_INT)) return

    supportPostponeEnterTransition()
    val observer = window.decorView.viewTreeObserver
    window.decorView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            supportStartPostponedEnterTransition()
            // The listener removes itself so the transition starts only once, on the first
            // pre-draw. Returning true lets that frame draw.
            observer.removeOnPreDrawListener(this)
            return true
        }
    })
}
