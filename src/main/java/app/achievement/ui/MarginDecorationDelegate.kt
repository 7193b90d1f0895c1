/*
 * Wraps another BindingDelegate and gives each row equal start and end margins from a dimension
 * resource. Creating and binding the view holder are then left to the inner delegate.
 */
package app.achievement.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDelegate
import app.adapter.ListItem
import app.download.CheckableViewHolder
import app.notification2.BindingDelegate

class MarginDecorationDelegate<B : ViewDataBinding, T : ListItem>(
  private val innerDelegate: BindingDelegate,
  private val margin: Int
) : ItemDelegate {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = innerDelegate.createViewHolder(parent)

  override fun bindViewHolder(
    viewHolder: RecyclerView.ViewHolder,
    item: ListItem
  ) {
    DataBindingUtil.getBinding<ViewDataBinding>((viewHolder as CheckableViewHolder).itemView)?.let {
      // getDimension returns pixels and toInt truncates them, so 12.6px becomes a 12px margin.
      val m = it.root.context.resources.getDimension(margin).toInt()
      val params = it.root.layoutParams as RecyclerView.LayoutParams
      params.marginStart = m
      params.marginEnd = m
    }

    innerDelegate.bindViewHolder(viewHolder, item)
  }
}
