/*
 * Passes permission results from the commons helper to an optional PermissionsListener and, on a
 * permanent denial, may show a dialog that leads to the app settings. granted and denied only
 * forward the call; deniedPermanently tells the listener first, then shows the dialog only if a
 * context exists, shouldShowDefaultDialog is true and a default config is registered for that
 * permission.
 */
package com.evtetec.wdpro.support.permissions

import android.content.Context
import com.evtetec.wdpro.commons.permissions.PermissionActions
import com.evtetec.wdpro.commons.permissions.Permissions
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.util.openAppSettings

class ProcessPermissionActions(
    private val permissionsListener: PermissionsListener?,
    private val context: Context?,
    private val permissionsDialogs: PermissionsDialogs
) : PermissionActions {

    override fun denied(permission: Permissions) {
        permissionsListener?.denied(permission)
    }

    override fun deniedPermanently(permission: Permissions) {
        permissionsListener?.deniedPermanently(permission)

        // Fragment callers pass fragment.context, which can be null; in that case only the
        // listener is told.
        context?.let { ctxt ->
            if (permissionsDialogs.shouldShowDefaultDialog) {
                // Only the default map is read here, not configs added with
                // addDialogForPermission.
                val dialog = permissionsDialogs.getDefaultDialogForPermission(permission)

                dialog?.let { config ->
                    showPermissionDialog(ctxt, config,
                        R.string.permissions_denied_alert_button_positive,
                        object : PermissionsDialogActions {
                            override fun positiveAction() {
                                openAppSettings(ctxt)
                            }

                            override fun negativeAction() {
                                // Declining also reports an ordinary denial, after
                                // deniedPermanently has already fired.
                                permissionsListener?.denied(permission)
                            }
                        }, R.string.permissions_denied_alert_button_negative)
                }
            }
        }
    }

    override fun granted(permission: Permissions) {
        permissionsListener?.granted(permission)
    }
}
