package app.rows

import app.rows.model.DetailOption

/**
 * A row of detail options; a tap hands the option to the listener.
 */
class DetailRowDelegate {
    interface DetailListener {
        fun onDetailSelected(option: DetailOption?)
    }
}
