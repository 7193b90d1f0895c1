/*
 * Outcome callbacks; each defaults to a no-op, so implementers override only what they need.
 */
package com.evtetec.wdpro.commons.permissions

interface PermissionActions {

    fun granted(permission: Permissions) {}

    fun denied(permission: Permissions) {}

    fun deniedPermanently(permission: Permissions) {}

}
