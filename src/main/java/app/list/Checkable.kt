package app.list

/**
 * A list item that can be checked.
 */
interface Checkable {
    fun isChecked(): Boolean
}
