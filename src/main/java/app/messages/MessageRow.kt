package app.messages

/**
 * A message card row of a list.
 */
class MessageRow {
    /** Hears a tap on the card. */
    interface Listener {
        fun onCardClicked()
    }
}
