package app.notification2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDelegate
import app.adapter.ListItem
import app.download.CheckableViewHolder

/**
 * A delegate whose rows are inflated from [layoutId] through data binding. [onCreateBinding] runs
 * once per inflated view, [bindItemData] on every bind; [checked] is each new holder's checked state.
 */
abstract class BindingDelegate(private val layoutId: Int, private val checked: Boolean = true) : ItemDelegate {
    /** Whether the item bound last was the last of its list. */
    var lastItem: Boolean = false

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        onCreateBinding(binding)
        return CheckableViewHolder(binding.root, checked)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        bindItemData(DataBindingUtil.getBinding(viewHolder.itemView)!!, item)
    }

    open fun onCreateBinding(binding: ViewDataBinding) {}

    abstract fun bindItemData(binding: ViewDataBinding, item: ListItem)
}
