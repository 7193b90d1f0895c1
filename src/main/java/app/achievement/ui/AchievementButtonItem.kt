/*
 * Shows one achievement detail button: the click listener is attached once when the binding is
 * created, and each bind passes the item's theme, data and the fixed `style` value to the binding.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementButtonViewType
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.binding2.AchievementItemBindingBase
import com.evtetec.play.api.database.achievement.model.AchievementButton

class AchievementButtonItem(private val listener: ButtonListener, private val style: Int) : BindingDelegate(R.layout
.item_achievement_detail_button, true) {

    interface ButtonListener {
        fun onButtonClicked(button: AchievementButton)
    }

    override fun onCreateBinding(binding: ViewDataBinding) {
        val b = binding as AchievementItemBindingBase
        b.setListener(listener)
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        val b = binding as AchievementItemBindingBase

        val m = item as AchievementButtonViewType
        // Copies the item's `isLastItem` into the inherited `lastItem` on every bind, so the
        // delegate reflects whichever item was bound last.
        lastItem = m.isLastItem

        b.setTheme(m.disposable)
        b.setItem(m)
        // `style` comes from the constructor and is the same for every item this delegate binds.
        b.setPosition(style)
    }

}
