/*
 * Shows a playfile as three fixed rows, each with its own layout, once showPlayfile has supplied
 * the playfile and the subscriptions the rows bind. Listeners are wired once per created row. The
 * playfile, tag and subscriptions are set again on each bind, so a second showPlayfile refreshes
 * all rows.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.UiConfig
import app.ui.binding2.PlayFileDescriptionBinding
import app.ui.binding2.PlayfileEditBinding
import app.ui.binding2.PlayfileTagEditBinding
import com.evtetec.play.R
import com.evtetec.play.api.database.playfile.model.Playfile
import io.reactivex.disposables.CompositeDisposable
import playfile.PlayfileHeader
import playfiles.PlayfileRow
import profile.ProfileRow

/**
 * The playfile's rows: its avatar (a tap opens the avatar picker), its tag editor (each edit and
 * the keyboard's action go to the listener) and the description. Empty until a playfile is shown.
 */
class PlayfileAdapter(private val listener: PlayfileListener, config: UiConfig) : RecyclerView.Adapter<PlayfileAdapter.Holder>() {

    interface PlayfileListener : TextView.OnEditorActionListener {
        fun setTag(tag: String?)

        fun openAvatarActivity()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each entry is both a row's layout and its view type, in display order: avatar, tag,
     * description.
     */
    private val rows = intArrayOf(R.layout.item_playfile_edit_avatar, R.layout.item_player_tag, R.layout.item_playfile_edit_description)
    private var playfile: Playfile? = null
    private var actionContext: CompositeDisposable? = null

    fun showPlayfile(playfile: Playfile, actionContext: CompositeDisposable?) {
        this.playfile = playfile
        this.actionContext = actionContext
        notifyDataSetChanged()
    }

    /**
     * Once a playfile is set, the count is the three rows; before that it is zero.
     */
    override fun getItemCount(): Int = if (playfile == null) 0 else rows.size

    /**
     * The layout id is the view type, so onCreateViewHolder can inflate it directly; positions 0
     * to 2 map to the three layouts.
     */
    override fun getItemViewType(position: Int): Int = rows[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        // These listeners do not depend on the position, so they are set once here instead of on
        // each bind; the description row gets none.
        if (binding is PlayfileEditBinding) {
            binding.setListener(object : PlayfileRow.ItemListener {
                override fun onItemClick() = listener.openAvatarActivity()
            })
        } else if (binding is PlayfileTagEditBinding) {
            binding.setTextListener(object : ProfileRow.ProfileListener {
                override fun onNameChanged(name: String) = listener.setTag(name)
            })
            // The keyboard's action key goes straight to the listener, which is itself a
            // TextView.OnEditorActionListener.
            binding.editText.setOnEditorActionListener(listener)
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val binding = holder.binding) {
            is PlayfileEditBinding -> {
                binding.setPlayfile(playfile)
                binding.setViewModel(actionContext)
            }
            is PlayfileTagEditBinding -> {
                // The tag row shows the playfile's name as its tag, which is null while no
                // playfile is set.
                binding.setTagInfo(PlayfileHeader(false, playfile?.name))
                binding.setViewModel(actionContext)
            }
            is PlayFileDescriptionBinding -> binding.setViewModel(actionContext)
        }
        // Applies the new values at once, so a recycled row does not show its previous ones for a
        // frame.
        holder.binding.executePendingBindings()
    }
}
