package com.evtetec.wdpro.mblecore

internal object Constants {
    /**
     * The TAG used for logging.
     */
    const val TAG = "Mble Lib"

    /**
     * Identifier of the Disney CIC beacon.
     */
    const val D_BEACON_DISNEY_CIC = 387

    internal const val MBLE_LOG_ACTION = "MBLE_LOG_ACTION"

    internal const val MBLE_LOG_EXTRA_MSG = "MBLE_LOG_EXTRA_MSG"

    internal const val MBLE_GEOFENCE_GROUP_ID = "com.evtetec.wdpro.mblecore.group.id"

    /**
     * Expressed in hours, so convert before use where milliseconds are expected: 24 hours is
     * 86,400,000 ms.
     */
    internal const val MBLE_GEOFENCE_DEFAULT_EXPIRATION_IN_HOURS = 24

    internal const val MBLE_GEOFENCE_DEFAULT_LOITERING = 30000
}
