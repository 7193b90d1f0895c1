package com.evtetec.wdpro.locationservices.location_regions.security

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Key

import javax.crypto.spec.IvParameterSpec

/**
 * Contains logic for creating or reusing previously created AES encryption keys stored in keystore and
 * decrypting AES keys using RSA key pair as well as the logic to generate RSA key pairs and store them
 * in the keystore. The encrypted AES keys are protected using the RSA keys stored in the Keystore.
 */
interface KeyStoreManager {
    val fixedIV: IvParameterSpec
    val key: Key
    /**
     * In KeyStoreManagerImpl, fixedIV and key throw until this succeeds; returns true when new
     * keys were generated.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun initialize(): Boolean
}
