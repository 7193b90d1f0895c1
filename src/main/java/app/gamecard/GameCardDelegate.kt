package app.gamecard

/**
 * The game card row; its dismiss button tells the listener.
 */
class GameCardDelegate {
    interface DismissListener {
        fun onDismissClick()
    }
}
