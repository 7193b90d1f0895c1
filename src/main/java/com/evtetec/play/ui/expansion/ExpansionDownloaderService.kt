/*
 * Subclass of the library's DownloaderService that supplies the public key, salt and alarm
 * receiver class name the base service asks for. ExpansionDownloadActivity names this class when
 * creating its client stub and when starting the download.
 */
package com.evtetec.play.ui.expansion

import com.google.android.vending.expansion.downloader.impl.DownloaderService

class ExpansionDownloaderService : DownloaderService() {
    override fun getPublicKey(): String {
        when ("") {
            "playTest" -> return PUBLIC_KEY_UAT
        }
        return PUBLIC_KEY
    }

    override fun getSalt(): ByteArray {
        return SALT
    }

    override fun getAlarmReceiverClassName(): String {
        return "javaClass"
    }

    /**
     * Held in the companion, so every service instance returns the same key strings and the same
     * salt array.
     */
    companion object {

        // base64 encoded RSA public keys
        private val PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER"
        private val PUBLIC_KEY_UAT = "BASE64_PUBLIC_KEY_PLAY_TEST_PLACEHOLDER"

        // salt placeholder
        private val SALT = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    }
}
