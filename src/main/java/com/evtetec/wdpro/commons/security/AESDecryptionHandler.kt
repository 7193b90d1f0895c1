package com.evtetec.wdpro.commons.security

import android.annotation.SuppressLint
import android.content.Context
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlin.math.PI

/**
 * Decrypts bundled assets with AES-GCM. The whole plaintext is held in memory before it is
 * decoded, so asset size is bounded by available heap.
 */
class AESDecryptionHandler @Inject constructor(val context: Context) : DecryptionHandler {

    /**
     * Returns the inputstream on top of the encrypted [assetName] file.
     */
    private fun getEncryptedInputStream(assetName: String) = context.assets.open(assetName)

    /**
     * Builds the key used to decrypt the encrypted asset files.
     *
     * @return Byte array with the decryption key
     */
    private fun getSecretKey(): ByteArray {
        var key = ""
        // The loop adds exactly 16 single-byte ASCII characters, so the UTF-8 key is 16 bytes
        // long, which AES takes as a 128-bit key.
        for (i in 1..16) {
            // Even positions take characters of Pi's text (3.141...), the others letters starting at 'B'
            key += if (i % 2 == 0 && i < 16) PI.toString()[i] else (65 + i).toChar()
        }
        return key.toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns initial vector needed for decryption of data from assets as a Byte Array.
     */
    private fun getInitialVector(): ByteArray = getSecretKey().reversed().toByteArray()

    /**
     * Decrypts the [assetName] file using AES decryption and returns the decrypted value.
     *
     * @return Decrypted [assetName] as String value.
     */
    @SuppressLint("GetInstance")
    override fun decryptAssetFile(assetName: String): String {
        val instance: Cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)

        val key = SecretKeySpec(getSecretKey(), DECRYPTION_ALGORITHM)
        // GCM checks the 128-bit tag against the key, IV and ciphertext, so any mismatch makes
        // decryption fail.
        instance.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, getInitialVector()))
        CipherInputStream(getEncryptedInputStream(assetName), instance).use { inputStream ->
            val bos = ByteArrayOutputStream()
            // All bytes are collected before decoding, so multi-byte UTF-8 characters are never split.
            var nextByte = inputStream.read()
            while (nextByte != -1) { // end of input stream is reached when we read -1
                bos.write(nextByte)
                nextByte = inputStream.read()
            }
            bos.close()
            return bos.toString(StandardCharsets.UTF_8.name())
        }
    }

    /**
     * These values must match how the assets were encrypted. Changing them makes existing assets
     * unreadable.
     */
    companion object {
        // Add to the below values to change the encryption schema
        const val CIPHER_TRANSFORMATION = "AES/GCM/NoPadding"
        const val DECRYPTION_ALGORITHM = "AES"
        const val PROVIDER = "BC"
        const val AUTHENTICATION_TAG_LENGTH = 128
    }
}
