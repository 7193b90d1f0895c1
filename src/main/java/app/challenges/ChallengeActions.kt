package app.challenges

/**
 * The taps on a game card's requirement rows: Bluetooth, location, queue and the specific park.
 */
class ChallengeActions {
    interface Listener {
        fun onBluetoothClicked()
        fun onLocationClicked()
        fun onQueueClicked()
        fun onSpecificParkClicked()
    }
}
