/*
 * Title and message for a permission-denied dialog, with an optional title.
 */
package com.evtetec.wdpro.support.permissions

data class PermissionDialogConfig @JvmOverloads constructor(val title: String? = null, val message: String)
