/*
 * Decodes a game-advanced record payload into an interaction id, a waypoint id and an expected
 * rssi, and pairs them with the rssi the beacon was seen at. DBeacon calls parse, which reports
 * the error and returns null when the payload is too short. Equality and hashing use the three
 * decoded values but not the observed rssi, so the same record seen at different strengths
 * compares equal.
 */
package com.evtetec.play.ui.beacon.model

import app.result.ErrorReporter

import java.math.BigInteger
import java.util.Objects

data class GameAdvancedDataPacklet(
    override val interactionId: Int,
    val waypointId: Int,
    override val rssi: Int,
    val expectedRssi: Int
) : DBeaconPacklet(TYPE_PLAY_GAME_ADVANCED) {

    companion object {

        private const val INTERACTION_ID_START_INDEX = 0
        private const val INTERACTION_ID_END_INDEX = 2
        private const val WAYPOINT_ID_START_INDEX = 2
        private const val WAYPOINT_ID_END_INDEX = 3
        private const val EXPECTED_RSSI_ID_START_INDEX = 3
        private const val EXPECTED_RSSI_ID_END_INDEX = 4

        @JvmStatic
        fun parse(beaconRssi: Int, payload: ByteArray): GameAdvancedDataPacklet? {
            try {
                // Bytes 0 and 1 are read as an unsigned big-endian number; for example, 0x00 0x2A
                // gives 42.
                val interactionId = BigInteger(1, payload.copyOfRange(
                    INTERACTION_ID_START_INDEX,
                    INTERACTION_ID_END_INDEX
                )
                ).toInt()
                // Byte 2 is also read as unsigned, so waypointId ranges from 0 to 255.
                val waypointId = BigInteger(1, payload.copyOfRange(
                    WAYPOINT_ID_START_INDEX ,
                    WAYPOINT_ID_END_INDEX
                )
                ).toInt()
                // Without a signum argument, this constructor reads byte 3 as two's complement, so
                // 0xC5 gives -59 and the expected rssi can be negative.
                val expectedBeaconRssi = BigInteger(
                    payload.copyOfRange(
                        EXPECTED_RSSI_ID_START_INDEX,
                        EXPECTED_RSSI_ID_END_INDEX
                    )
                ).toInt()
                // Only bytes 0 through 3 are read, so any bytes after them are ignored.
                return GameAdvancedDataPacklet(interactionId, waypointId, beaconRssi, expectedBeaconRssi)
            } catch (exception: Exception) {
                // A payload under four bytes makes a copyOfRange call throw, and the error ends up
                // here.
                ErrorReporter.reportError(
                    "GameAdvancedDataPacklet",
                    "Error when parsing the GameAdvancedDataPacklet",
                    exception
                )
                return null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is GameAdvancedDataPacklet
                    && interactionId == other.interactionId
                    && waypointId == other.waypointId
                    && expectedRssi == other.expectedRssi
    }

    override fun hashCode(): Int {
        return  Objects.hash(interactionId, waypointId, expectedRssi)
    }

    override fun toString(): String {
        return "GameAdvancedDataPacklet(interactionId=$interactionId, waypointId=$waypointId, rssi=$rssi, expectedRssi=$expectedRssi)"
    }
}
