/*
 * Turns a beacon payload into a show-control reading: an interaction id, a down flag, an in-use
 * flag, a status code and, when in use, a guest id. `parse` is the only place that decodes bytes.
 * The `is...` predicates read that state, and every one of them returns false while the beacon is
 * down. Equality and hashing use only the interaction id, so a newer reading for the same beacon
 * equals the older one even when its status has changed.
 */
package com.evtetec.play.ui.beacon.model

import app.result.ErrorReporter
import app.util2.toEightBitBinary
import app.util2.toHexString
import java.math.BigInteger
import java.util.Objects

data class ShowControlPacklet(
    override val interactionId: Int,
    override val rssi: Int,
    var down: Boolean = false,
    var inUse: Boolean = false,
    var status: Int = STATUS_UNKNOWN,
    val guestId: String? = null

) : DBeaconPacklet(TYPE_PLAY_PHYSICAL_TRIGGERED) {

    fun didTimeout(): Boolean {
        return !down && status == STATUS_TIMEOUT
    }

    /**
     * Only `interactionId` is compared. rssi, flags, status and guest id are ignored, so sets and
     * maps keep one entry per interaction.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShowControlPacklet && interactionId == other.interactionId
    }

    override fun hashCode(): Int {
        return Objects.hash(interactionId)
    }

    /**
     * A beacon in use by a guest other than `session` is never interactive. If it is in use with
     * no guest id, it falls through to the status checks.
     */
    fun isInteractive(session: String?): Boolean {
        if (inUse) {
            val id = guestId
            if (id != null && id != session) {
                return false
            }
        }
        return isReady() || isReadyToTrigger() || isUnknown()
    }

    fun isPending(): Boolean {
        return !down && status == STATUS_REQUEST_PENDING
    }

    fun isReady(): Boolean {
        return !down && (status == STATUS_READY_FOR_REQUEST || status == STATUS_UNKNOWN)
    }


    fun isReadyToTrigger(): Boolean {
        return !down && status == STATUS_READY_TO_TRIGGER
    }

    fun isResetting(): Boolean {
        return !down && status == STATUS_RESETTING
    }

    fun isRunning(): Boolean {
        return !down && status == STATUS_RUNNING
    }

    fun isSuccess(): Boolean {
        return !down && status == STATUS_SUCCESS
    }

    /**
     * Both ids must be non-null and equal, so a null argument always gives false even if this
     * packlet has no guest.
     */
    fun isTriggeredByGuest(guestId: String?): Boolean {
        return !down && (this.isSuccess() || this.isRunning()) && guestId != null && this.guestId != null && guestId == this.guestId
    }

    fun isUnknown(): Boolean {
        return !down && status == STATUS_UNKNOWN
    }

    fun needsPlayers(): Boolean {
        return !down && status == STATUS_NEED_PLAYERS
    }

    companion object {

        const val OPERATION_TRIGGER_GO = 2
        const val OPERATION_TRIGGER_GO_PAYLOAD = 3

        const val STATUS_UNKNOWN = 0
        const val STATUS_READY_FOR_REQUEST = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_RUNNING = 3
        const val STATUS_RESETTING = 4
        const val STATUS_REQUEST_DATA_ONE = 5
        const val STATUS_REQUEST_DATA_ALL = 6
        const val STATUS_REQUEST_DENIED = 7
        const val STATUS_REQUEST_PENDING = 8
        const val STATUS_READY_TO_TRIGGER = 9

        const val STATUS_PREPARE_FOR_CONNECT = 16
        const val STATUS_TIMEOUT = 17
        const val STATUS_NEED_PLAYERS = 18

        /**
         * Display names for `getStatusName`. Codes missing from this map fall back to a generic
         * label.
         */
        private val statusMap = hashMapOf(
            STATUS_UNKNOWN to "Unknown",
            STATUS_READY_FOR_REQUEST to "Ready For Request",
            STATUS_SUCCESS to "Success",
            STATUS_RUNNING to "Running",
            STATUS_RESETTING to "Resetting",
            STATUS_REQUEST_DATA_ONE to "Data One",
            STATUS_REQUEST_DATA_ALL to "Data All",
            STATUS_REQUEST_DENIED to "Request Denied",
            STATUS_REQUEST_PENDING to "Pending",
            STATUS_READY_TO_TRIGGER to "Ready to Trigger",
            STATUS_PREPARE_FOR_CONNECT to "Prepare for Connect",
            STATUS_TIMEOUT to "Timeout",
            STATUS_NEED_PLAYERS to "Need Players"
        )

        /**
         * These are character positions within the eight-character bit string of the state byte,
         * not byte offsets.
         */
        private const val DBEACON_IS_UP_INDEX = 0
        private const val DBEACON_IN_USE_INDEX = 1
        private const val STATUS_INDEX = 2

        /**
         * These are byte ranges in the payload with exclusive ends. The id takes bytes 0–1, the
         * state is byte 2 and the guest id takes bytes 3–10.
         */
        private const val INTERACTION_ID_START_INDEX = 0
        private const val INTERACTION_ID_END_INDEX = 2
        private const val DBEACON_STATE_START_INDEX = 2
        private const val DBEACON_STATE_END_INDEX = 6
        private const val GUEST_ID_START_INDEX = 3
        private const val GUEST_ID_END_INDEX = 11

        /**
         * A payload too short for any range throws inside the try, and the method then returns
         * null instead of a partial packlet.
         */
        @JvmStatic
        fun parse(rssi: Int, payload: ByteArray): ShowControlPacklet? {
            return try {
                // The signum 1 makes the two bytes an unsigned big-endian value, so 0x01 0x2C
                // gives 300, never a negative number.
                val interactionId = BigInteger(1, payload.copyOfRange(INTERACTION_ID_START_INDEX, INTERACTION_ID_END_INDEX)).toInt()
                val stateBits = payload[DBEACON_STATE_START_INDEX].toEightBitBinary().toMutableList()
                val isDownValue = stateBits[DBEACON_IS_UP_INDEX] == '1'
                val inUseValue = stateBits[DBEACON_IN_USE_INDEX] == '1'
                // Characters 2 to 5 are read as a 4-bit number from 0 to 15. Take the string
                // "01100100": index 0 '0' means not down, index 1 '1' means in use, and "1001" is
                // 9, which is ready to trigger.
                val statusValue = stateBits.subList(DBEACON_STATE_START_INDEX, DBEACON_STATE_END_INDEX).joinToString("").toInt(2)
                // The eight guest bytes are read only when the in-use flag is set, so a payload
                // that is not in use can be as short as three bytes.
                val guestId = if (inUseValue)
                    payload.copyOfRange(GUEST_ID_START_INDEX, GUEST_ID_END_INDEX).toHexString()
                else null

                ShowControlPacklet(interactionId, rssi, isDownValue, inUseValue, statusValue, guestId)
            } catch (e: Exception) {
                ErrorReporter.reportError("ShowControlPacklet", "Error when parsing the ShowControlPacklet", e)
                null
            }
        }

        @JvmStatic
        fun getStatusName(status: Int): String {
            return statusMap[status] ?: "Unknown Status Code"
        }
    }

    override fun toString(): String {
        return "ShowControlPacklet(interactionId=$interactionId, rssi=$rssi, down=$down, inUse=$inUse, status=$status, guestId=$guestId)"
    }
}
