/*
 * Binds the issuance footer: the click handler is attached once when the binding is created, and
 * each bind passes the item's `disposable` as the model.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementCaseIssuanceViewType
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.binding2.LinearLayoutBinding

class AchievementFooterItem(private val listener: FooterListener) : BindingDelegate(R.layout.item_achievement_case_issuance, false) {

    interface FooterListener {
        fun onFooterClicked()
    }

    override fun onCreateBinding(binding: ViewDataBinding) {
        val b = binding as LinearLayoutBinding
        b.setHandler(listener)
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        val b = binding as LinearLayoutBinding
        val m = item as AchievementCaseIssuanceViewType
        b.setModel(m.disposable)
    }

}
