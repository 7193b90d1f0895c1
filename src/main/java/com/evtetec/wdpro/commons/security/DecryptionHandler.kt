package com.evtetec.wdpro.commons.security

/**
 * Implementations read an asset by name and return its decrypted text.
 */
interface DecryptionHandler {

    /**
     * Provides a way to decrypt the asset file and returns the decrypted info as a string
     */
    fun decryptAssetFile(assetName: String): String
}
