package app.rows

/**
 * A row of selectable links; a tap hands the link's value to the listener.
 */
class SelectionRowDelegate {
    interface SelectionListener {
        fun onItemSelected(value: Any?)
    }
}
