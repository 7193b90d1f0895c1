/*
 * Button callbacks for showPermissionDialog; both default to doing nothing.
 */
package com.evtetec.wdpro.support.permissions

interface PermissionsDialogActions {
    fun positiveAction() {}
    fun negativeAction() {}
}
