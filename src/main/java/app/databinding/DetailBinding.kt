/*
 * Fills the overview row with a destination overview item's park name and explored-lands text,
 * through the base binding's bind on rebind.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.DestinationOverviewItem

/** world_overview: the park's name and its lands explored. */
class DetailBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<DestinationOverviewItem>(bindingComponent, root) {
    val parkName: TextView = root.findViewById(R.id.overview_park_name)
    val landsExplored: TextView = root.findViewById(R.id.overview_lands_explored)

    override fun bind(item: DestinationOverviewItem) {
        parkName.text = item.parkName
        // The text is taken as the item gives it; nothing is counted here.
        landsExplored.text = item.landsExploredText
    }
}
