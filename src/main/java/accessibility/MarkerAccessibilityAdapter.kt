package accessibility

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.R
import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel

/**
 * Lists the board's game, trivia or ride count markers for non visual users, one
 * item_marker_accessibility row each; a tap on a row goes to the listener. No list shows no rows.
 */
class MarkerAccessibilityAdapter(
    private val markers: List<Parcelable>?,
    private val listener: MarkerAccessibilityListener?
) : RecyclerView.Adapter<MarkerAccessibilityAdapter.ViewHolder>() {

    interface MarkerAccessibilityListener {
        fun onMarkerClicked(marker: MarkerReferenceViewModel?)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.item_marker_accessibility, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(VARIABLE_VIEW_MODEL, markers?.get(position) as? MarkerReferenceViewModel)
        holder.binding.setVariable(VARIABLE_LISTENER, listener)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = markers?.size ?: 0

    companion object {
        /** The variable ids item_marker_accessibility's binding sets its marker and listener by. */
        const val VARIABLE_VIEW_MODEL = 67
        const val VARIABLE_LISTENER = 68
    }
}
