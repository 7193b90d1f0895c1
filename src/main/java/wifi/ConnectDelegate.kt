package wifi

/**
 * The Wi-Fi support row of a game card.
 */
class ConnectDelegate {
    /** Hears the row's connect button. */
    interface ConnectListener {
        fun connect()
    }
}
