package device

import android.content.Context

/**
 * False once the app has been disabled (in settings or until used); screens opened then close.
 */
fun Context.isApplicationEnabled(): Boolean = applicationInfo.enabled
