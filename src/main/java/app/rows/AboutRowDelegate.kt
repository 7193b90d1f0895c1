package app.rows

/**
 * The about row: its link opens the about page, its details link the privacy and legal details.
 */
class AboutRowDelegate {
    interface AboutListener {
        fun onLinkClick()
        fun onDetailsClick()
    }
}
