/*
 * Shows the avatars to pick from as data-bound rows. updateSelection replaces the list and scrolls
 * to the chosen position, and a tap on a row hands that row's avatar to the listener. The
 * RecyclerView is kept from attach so that a later update can scroll it.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemBaseBinding
import avatars.AvatarItem
import com.evtetec.play.R
import com.evtetec.play.api.database.playfile.model.Avatar

/**
 * The avatars to pick from; a tap on one hands its avatar to the listener.
 */
class AvatarAdapter(private val listener: AvatarListener) : RecyclerView.Adapter<AvatarAdapter.Holder>() {

    interface AvatarListener {
        fun onAvatarSelected(avatarItem: Avatar)
    }

    class Holder(val binding: ItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<AvatarItem> = emptyList()
    private var recyclerView: RecyclerView? = null

    /** Shows the avatars and scrolls to the selected one, if any. */
    fun updateSelection(selection: Int?, items: List<AvatarItem>) {
        this.items = items
        // Every row is rebound, because the new list is not compared with the old one.
        notifyDataSetChanged()
        // Before the adapter is attached, recyclerView is null and no scroll happens; the position
        // is not checked against the new items.
        selection?.let { recyclerView?.scrollToPosition(it) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_playfile_avatar, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
        // A tap on a row whose item has no avatar is ignored.
        holder.binding.setClickListener { item.avatar?.let { listener.onAvatarSelected(it) } }
        holder.binding.executePendingBindings()
    }
}
