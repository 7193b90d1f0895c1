/*
 * Exposes the configured MagicBle VMMS URL as one string property.
 */
package com.evtetec.wdpro.mblecore.common

interface MbleCoreEnvironment {
    val magicBleVmmsUrl: String
}
