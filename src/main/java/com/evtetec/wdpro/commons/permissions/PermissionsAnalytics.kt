/*
 * Analytics names for permission outcomes: three action names chosen by processPermissionRequest,
 * two context keys with their shared value, and per-permission type labels.
 */
package com.evtetec.wdpro.commons.permissions

const val PERMISSION_DENIED_ACTION = "Permissions_denied"
const val PERMISSION_DENIED_PERMANENTLY_ACTION = "Permissions_denied_permanently"
const val PERMISSION_ALLOW_ACTION = "Permissions_allow"
const val PERMISSION_TYPE = "Permission.type"
const val LINK_CATEGORY = "link.category"
const val GLOBAL = "Global"
const val PERMISSIONS_ACTION = "Permissions"

/**
 * Each label is one Permissions entry's analyticsName and is sent under the PERMISSION_TYPE key.
 */
const val LOCATION_PERMISSION_ANALYTICS = "Location"
const val CAMERA_PERMISSION_ANALYTICS = "Camera"
const val STORAGE_PERMISSION_ANALYTICS = "Storage"
const val ACCOUNTS_PERMISSION_ANALYTICS = "Accounts"
