/*
 * Top-level helpers for checking, requesting and handling Android runtime permissions, most in an
 * Activity and a Fragment form; Java callers see them as static methods of PermissionsHelper.
 * Checks pair the granted state with the rationale flag to tell a plain denial from a permanent
 * one. A caller requests through requestPermission, then passes the platform's result arrays to
 * onRequestPermissionsResult, which feeds processPermissionRequest to fire a PermissionActions
 * callback and an analytics action per permission.
 */
@file:JvmName("PermissionsHelper")

package com.evtetec.wdpro.commons.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.google.common.collect.Maps

/**
 * Any result other than PERMISSION_GRANTED counts as not granted.
 */
fun isPermissionGranted(context: Context, permission: Permissions) =
        ContextCompat.checkSelfPermission(context, permission.permissionName) == PackageManager.PERMISSION_GRANTED

fun isPermissionDenied(activity: Activity, permission: Permissions) =
        !isPermissionGranted(activity, permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permissionName)

/**
 * Also true for a permission never requested yet, since the rationale flag is false then as well.
 */
fun isPermissionDeniedPermanently(activity: Activity, permission: Permissions) =
        !isPermissionGranted(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permissionName)

fun shouldShowRationale(activity: Activity, permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

/**
 * Passes manifest names in the given order; the same requestCode returns with the result callback.
 */
fun requestPermission(activity: Activity, requestCode: Int, vararg permissions: Permissions) =
        ActivityCompat.requestPermissions(activity, permissions.map { it.permissionName }.toTypedArray(), requestCode)

fun onRequestPermissionsResult(
        activity: Activity, processedPermissions: Array<String>, grantedResults: IntArray, analyticsHelper: AnalyticsHelper,
        permissionActions: PermissionActions? = null) {
    processPermissionRequest(processedPermissions, grantedResults, permissionActions, analyticsHelper, activity = activity)
}

/**
 * context!! throws if the fragment is not attached.
 */
fun isPermissionDenied(fragment: Fragment, permission: Permissions) =
        !isPermissionGranted(fragment.context!!, permission) && fragment.shouldShowRequestPermissionRationale(permission.permissionName)

fun isPermissionDeniedPermanently(fragment: Fragment, permission: Permissions) =
        !isPermissionGranted(fragment.context!!, permission) && !fragment.shouldShowRequestPermissionRationale(permission.permissionName)

fun shouldShowRationale(fragment: Fragment, permission: String) =
        fragment.shouldShowRequestPermissionRationale(permission)

fun requestPermission(fragment: Fragment, requestCode: Int, vararg permissions: Permissions) =
        fragment.requestPermissions(permissions.map { it.permissionName }.toTypedArray(), requestCode)

fun onRequestPermissionsResult(
        fragment: Fragment, permissions: Array<String>, grantedResults: IntArray, analyticsHelper: AnalyticsHelper,
        permissionActions: PermissionActions? = null) {
    processPermissionRequest(permissions, grantedResults, permissionActions, analyticsHelper, fragment = fragment)
}

/**
 * The rationale flag is read after the dialog has closed, so denied without rationale means
 * permanent. Names with no Permissions entry are skipped, and a result code that is neither
 * granted nor denied fires no callback and no analytics. When both hosts are given the fragment is
 * used; with neither, activity!! throws. grantedResults must be at least as long as permissions or
 * indexing throws.
 */
fun processPermissionRequest(permissions: Array<String>, grantedResults: IntArray,
                             permissionActions: PermissionActions?, analyticsHelper: AnalyticsHelper,
                             fragment: Fragment? = null, activity: Activity? = null) {
    permissions.forEachIndexed { index, requestedPermissionString ->
        val permission = Permissions.getPermissionByName(requestedPermissionString)
        if (permission != null) {
            var analyticsAction: String? = null
            val shouldShowRationale = fragment?.let { shouldShowRationale(it, permission.permissionName) } ?:
                    shouldShowRationale(activity!!, permission.permissionName)
            // Example: ["android.permission.CAMERA"] with [PERMISSION_DENIED] and no rationale
            // calls deniedPermanently(CAMERA) and tracks "Permissions_denied_permanently" with
            // Permission.type "Camera".
            if (grantedResults[index] == PackageManager.PERMISSION_DENIED && !shouldShowRationale) {
                permissionActions?.deniedPermanently(permission)
                analyticsAction = PERMISSION_DENIED_PERMANENTLY_ACTION
            } else if (grantedResults[index] == PackageManager.PERMISSION_DENIED && shouldShowRationale) {
                permissionActions?.denied(permission)
                analyticsAction = PERMISSION_DENIED_ACTION
            } else if (grantedResults[index] == PackageManager.PERMISSION_GRANTED) {
                permissionActions?.granted(permission)
                analyticsAction = PERMISSION_ALLOW_ACTION
            }
            if (analyticsAction != null) {
                // Sends the action with two entries: link.category, always Global, and the
                // permission's analytics label.
                analyticsHelper.trackAction(analyticsAction,
                        Maps.immutableEntry(LINK_CATEGORY, GLOBAL),
                        Maps.immutableEntry(PERMISSION_TYPE, permission.analyticsName))
            }
        }
    }
}
