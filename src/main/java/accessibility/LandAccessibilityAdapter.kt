package accessibility

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.R
import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel

/**
 * Lists the board's lands for non visual users, one item_land_accessibility row each; a tap on a
 * row goes to the listener.
 */
class LandAccessibilityAdapter(
    private val lands: List<Parcelable>,
    private val listener: LandAccessibilityListener?
) : RecyclerView.Adapter<LandAccessibilityAdapter.ViewHolder>() {

    interface LandAccessibilityListener {
        fun onLandClicked(land: LandReferenceViewModel?)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.item_land_accessibility, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(VARIABLE_LAND_REFERENCE, lands[position] as? LandReferenceViewModel)
        holder.binding.setVariable(VARIABLE_LAND_STATE, listener)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = lands.size

    companion object {
        /** The variable ids item_land_accessibility's binding sets its land and listener by. */
        const val VARIABLE_LAND_REFERENCE = 67
        const val VARIABLE_LAND_STATE = 68
    }
}
