/*
 * Binding delegate for the account title row layout. It wires the click listener once when a
 * binding is created, then sets each row's view model from the list item.
 */
package ui.itembinding

import androidx.databinding.ViewDataBinding
import app.notification2.BindingDelegate
import app.ui.binding2.TitleBaseBinding
import com.evtetec.play.R
import app.adapter.ListItem
import link.LinkItem

class ItemBinder(private val listener: ClickListener) : BindingDelegate(R.layout.item_playfile_account_title) {
    interface ClickListener {
        fun onClick()
    }

    override fun onCreateBinding(binding: ViewDataBinding) {
        (binding as TitleBaseBinding).setActionListener(listener)
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        (binding as TitleBaseBinding).setViewModel((item as LinkItem).getVm())
    }
}
