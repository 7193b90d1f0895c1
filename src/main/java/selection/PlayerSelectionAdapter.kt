package selection

/**
 * The player selection list; the rows hold its selection listener.
 */
class PlayerSelectionAdapter {
    interface SelectionListener
}
