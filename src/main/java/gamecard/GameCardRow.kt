package gamecard

/**
 * A game card row; its dismiss button tells the item callback.
 */
class GameCardRow {
    interface ItemCallback {
        fun onDismissClicked()
    }
}
