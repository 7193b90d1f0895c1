package viewtype

import app.adapter.ListItem

/**
 * A list row model whose view type is fixed when it is made (e.g. 1101 a game title, 1307 a park
 * of the achievement case).
 */
open class BaseViewType(private val viewType: Int) : ListItem {
    override fun itemViewType(): Int = viewType
}
