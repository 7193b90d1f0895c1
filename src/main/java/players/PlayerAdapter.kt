package players

/**
 * The player list; its add row tells the listener to add a player.
 */
class PlayerAdapter {
    interface AddPlayerListener {
        fun onAddPlayer()
    }
}
