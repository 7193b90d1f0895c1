package com.evtetec.wdpro.support.permissions

import com.evtetec.wdpro.commons.permissions.Permissions

/**
 * Every callback defaults to a no-op, so listeners override only the outcomes they care about.
 */
interface PermissionsListener {
    /**
     * Call back when a permission is granted
     * @param permission permission that was granted
     */
    fun granted(permission: Permissions) {}

    /**
     * Call back when a permission is denied
     * @param permission permission that was denied
     */
    fun denied(permission: Permissions) {}

    /**
     * Call back when a permission is denied permanently
     * @param permission permission that is being denied permanetly
     */
    fun deniedPermanently(permission: Permissions) {
        // do nothing
    }
}
