package com.evtetec.wdpro.support.permissions

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.commons.permissions.Permissions
import com.evtetec.wdpro.commons.permissions.isPermissionGranted
import com.evtetec.wdpro.commons.permissions.onRequestPermissionsResult as helperOnRequestPermissionsResult
import com.evtetec.wdpro.commons.permissions.requestPermission
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.dialog.DisneyAlertDialog

/**
 * Verifies whether all given permissions are granted.
 * @param context       A [Context]
 * @param permissions   Permissions to be checked
 * @return true if all permissions are granted
 */
private fun checkIfPermissionsAreGranted(context: Context, permissions: Array<out Permissions>): Boolean =
    permissions.all { isPermissionGranted(context, it) }

/**
 * This method will verify if all permissions are granted. If not, this method will request the permissions that have not
 * been granted yet. If all permissions are granted, nothing will happen.
 * @param activity              Used by the permissions granting flow.
 * @param requestCode           Code for the permission request. Used in the callback method.
 * @param permissionsListener   Listener for callbacks after a permission request.
 * @param permissionsRequested  List of permissions that we are trying to access.
 * @return true if all permissions are granted
 */
fun checkOrRequestPermission(
    activity: Activity,
    requestCode: Int,
    permissionsListener: PermissionsListener? = null,
    vararg permissionsRequested: Permissions
): Boolean {
    // An empty permission list counts as all granted, so the function returns true without any
    // callback.
    val arePermissionsGranted = checkIfPermissionsAreGranted(activity.applicationContext, permissionsRequested)
    return if (arePermissionsGranted) {
        // When everything is already granted, granted is reported synchronously for each
        // permission before returning. The request path reports outcomes later through
        // onRequestPermissionsResult.
        permissionsRequested.forEach { it -> permissionsListener?.granted(it) }
        true
    } else {
        requestPermission(activity, requestCode, *permissionsRequested)
        false
    }
}

/**
 * This method will verify if all permissions are granted. If not, this method will request the permissions that have not
 * been granted yet. If all permissions are granted, nothing will happen.
 * @param fragment              Used by the permissions granting flow.
 * @param requestCode           Code for the permission request. Used in the callback method.
 * @param permissionsListener   Listener for callbacks after a permission request.
 * @param permissionsRequested  List of permissions that we are trying to access.
 * @return true if all permissions are granted
 */
fun checkOrRequestPermission(
    fragment: Fragment,
    requestCode: Int,
    permissionsListener: PermissionsListener? = null,
    vararg permissionsRequested: Permissions
): Boolean {
    // A detached fragment has no context. In that case nothing is checked or requested and no
    // callback fires.
    fragment.context?.let {
        if (checkIfPermissionsAreGranted(it, permissionsRequested)) {
            permissionsRequested.forEach { it -> permissionsListener?.granted(it) }
            return true
        } else {
            requestPermission(fragment, requestCode, *permissionsRequested)
        }
    }
    // Reached both after a request is made and when there was no context.
    return false
}

/**
 * Handles the callback from Android for the permission requests.
 * Every time a user reponds to an Android prompt this method will handle it.
 * Depending on the response from the users, the PermissionsListener will be called.
 * @param fragment              Used by the permissions granting flow.
 * @param permissions           List of permissions that we are trying to access.
 * @param grantedResults        List of permissions requests responses.
 * @param permissionsListener   Listener for callbacks after a permission request.
 * @param permissionsDialogs    This is a set of dialogs to be shown when the user denies a permission permanently.
 * In the dialog, the user will be encourage to allow the permission. By clicking in the positive button,
 * the user will be sent to the settings page.
 * @param analyticsHelper       Used by permissions component
 */
fun onRequestPermissionsResult(
    fragment: Fragment,
    permissions: Array<String>,
    grantedResults: IntArray,
    permissionsDialogs: PermissionsDialogs,
    analyticsHelper: AnalyticsHelper,
    permissionsListener: PermissionsListener? = null
) {
    // fragment.context may be null here, and ProcessPermissionActions then skips the
    // permanent-denial dialog.
    helperOnRequestPermissionsResult(
        fragment,
        permissions,
        grantedResults,
        analyticsHelper,
        ProcessPermissionActions(permissionsListener, fragment.context, permissionsDialogs)
    )
}

/**
 * Handles the callback from Android for the permission requests.
 * Every time a user reponds to an Android prompt this method will handle it.
 * Depending on the response from the users, the PermissionsListener will be called.
 * @param activity              Used by the permissions granting flow.
 * @param permissions           List of permissions that we are trying to access.
 * @param grantedResults        List of permissions requests responses.
 * @param permissionsListener   Listener for callbacks after a permission request.
 * @param permissionsDialogs    This is a set of dialogs to be shown when the user denies a permission permanently.
 * In the dialog, the user will be encourage to allow the permission. By clicking in the positive button,
 * the user will be sent to the settings page.
 */
fun onRequestPermissionsResult(
    activity: Activity,
    permissions: Array<String>,
    grantedResults: IntArray,
    permissionsDialogs: PermissionsDialogs,
    analyticsHelper: AnalyticsHelper,
    permissionsListener: PermissionsListener? = null
) {
    helperOnRequestPermissionsResult(
        activity,
        permissions,
        grantedResults,
        analyticsHelper,
        ProcessPermissionActions(permissionsListener, activity, permissionsDialogs)
    )
}

/**
 * Shows a permission diaog
 */
fun showPermissionDialog(
    context: Context,
    permissionsDialogConfig: PermissionDialogConfig,
    @StringRes positiveButtonText: Int,
    permissionsDialogActions: PermissionsDialogActions,
    @StringRes negativeButtonText: Int = -1
) {

    DisneyAlertDialog.Builder(context, R.style.PermissionDeniedDialogStyle)
        .apply {
            // The dialog is not dismissed by tapping outside, so it closes through its buttons.
            setCanceledOnTouchOutside(false)
            setMessage(permissionsDialogConfig.message)
            setPositiveButton(context.getString(positiveButtonText)) { _, _ -> permissionsDialogActions.positiveAction() }
            // The title is set only when the config provides one.
            permissionsDialogConfig.title?.let { setTitle(it) }
            // -1 means no negative button. It is the default, so callers that omit the text get a
            // single-button dialog.
            if (negativeButtonText != -1) setNegativeButton(context.getString(negativeButtonText)) { _, _ -> permissionsDialogActions.negativeAction() }
        }.show()
}
