package com.evtetec.wdpro.mblecore.common

/**
 * This environment class is for providing environment specific configuration for MagicBLE.
 */
interface MbleEnvironment {
    /**
     * The URL used to query VMMS.
     */
    val magicBleVmmsUrl: String
}
