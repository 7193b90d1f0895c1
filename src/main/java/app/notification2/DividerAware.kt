package app.notification2

/**
 * A list item that tells whether a divider is drawn with it.
 */
interface DividerAware {
    fun showDivider(): Boolean
}
