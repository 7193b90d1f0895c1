package playfiles

/**
 * A playfile row; a tap tells its item listener.
 */
class PlayfileRow {
    interface ItemListener {
        fun onItemClick()
    }
}
