package app.download

import app.adapter.ListItem

/**
 * A row that only takes up room in a list: its size, and the view type its delegate is registered
 * under.
 */
class TabState(val width: Int, val height: Int, private val viewType: Int) : ListItem {
    override fun itemViewType(): Int = viewType
}
