package com.evtetec.wdpro.locationservices.location_regions

import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import java.security.Key
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric has no AndroidKeyStore: a fixed AES key and IV take its place in tests.
 */
class FixedKeyStoreManager : KeyStoreManager {
    override val fixedIV = IvParameterSpec(ByteArray(16) { it.toByte() })
    override val key: Key = SecretKeySpec(ByteArray(32) { (it * 7).toByte() }, "AES")
    override fun initialize() = false
}
