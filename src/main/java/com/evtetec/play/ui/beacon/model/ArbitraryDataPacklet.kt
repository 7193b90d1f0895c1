/*
 * Turns an arbitrary-data beacon record payload into a packlet. The first two bytes give the
 * interaction id, and the whole payload, id bytes included, is kept as a Base64 string. parse
 * reports the error and returns null rather than throwing when the payload cannot be read.
 * Equality and hashing use only interactionId, so packlets that differ in rssi or data compare
 * equal.
 */
package com.evtetec.play.ui.beacon.model

import app.result.ErrorReporter
import android.util.Base64

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.util.Objects

data class ArbitraryDataPacklet(
    override val interactionId: Int,
    override val rssi: Int,
    var data: String
) : DBeaconPacklet(TYPE_PLAY_ARBITRARY_DATA) {

    companion object {
        private const val INTERACTION_ID_START_INDEX = 0
        private const val INTERACTION_ID_END_INDEX = 2

        @JvmStatic
        fun parse(rssi: Int, payload: ByteArray): ArbitraryDataPacklet? {
            return try {
                // A payload shorter than two bytes makes copyOfRange throw, and the outer catch
                // turns that into null.
                val interactionIdBytes = payload.copyOfRange(INTERACTION_ID_START_INDEX, INTERACTION_ID_END_INDEX)
                // Signum 1 reads the bytes as unsigned big-endian; for example, 0x01 0x02 gives
                // 258.
                val interactionId = BigInteger(1, interactionIdBytes).toInt()
                val data = try {
                    // NO_WRAP keeps the encoded string on one line. DEFAULT adds no flag of its
                    // own.
                    Base64.encodeToString(payload, Base64.DEFAULT or Base64.NO_WRAP)
                } catch (nsa : UnsupportedEncodingException) {
                    ""
                }
                ArbitraryDataPacklet(interactionId, rssi, data)
            } catch (exception: Exception) {
                ErrorReporter.reportError("ShowControlPacklet", "Error when parsing the ShowControlPacklet", exception)
                return null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ArbitraryDataPacklet
                && interactionId == other.interactionId
    }

    override fun hashCode(): Int {
        return Objects.hash(interactionId)
    }

    override fun toString(): String {
        return "ArbitraryDataPacklet(interactionId=$interactionId, rssi=$rssi, data=$data)"
    }
}
