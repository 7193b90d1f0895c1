package app.adapter

/**
 * A row of a delegate-driven list: its view type picks the delegate that binds it.
 */
interface ListItem {
    fun itemViewType(): Int
}
