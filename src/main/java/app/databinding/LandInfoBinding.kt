/*
 * Shows one land's summary row: its name in the land's colour, the time spent there, and counts
 * for attractions, shows and dining, each built from one of the item's three graphs by count.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.FenroViaItem
import app.fenrovia.SingleLineGraphData

/** land_info: one land's name, time in it, and its attractions, shows and dining done. */
class LandInfoBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<FenroViaItem>(bindingComponent, root) {
    val landName: TextView = root.findViewById(R.id.land_name)
    val landTime: TextView = root.findViewById(R.id.land_time)
    val attractions: TextView = root.findViewById(R.id.land_attractions_tv)
    val shows: TextView = root.findViewById(R.id.land_shows_tv)
    val dining: TextView = root.findViewById(R.id.land_dining_tv)
    val showList: TextView = root.findViewById(R.id.showList)
    val hideList: TextView = root.findViewById(R.id.hideList)

    override fun bind(item: FenroViaItem) {
        landName.text = item.landName
        landName.setTextColor(item.color)
        // Label, time and unit are joined by single spaces in that order.
        landTime.text = "${item.timeInLandText} ${item.timeInLand} ${item.hoursText}"
        attractions.text = count(item.attractionsGraph)
        shows.text = count(item.showsGraph)
        dining.text = count(item.diningGraph)
        // Only the show and hide texts are set here; neither view's visibility is changed by this
        // binding.
        showList.text = item.showListText
        hideList.text = item.hideListText
    }

    /**
     * Title, a space, then complete/total, e.g. 4 done of 9 gives the title followed by 4/9.
     */
    private fun count(graph: SingleLineGraphData) = "${graph.titleText} ${graph.complete}/${graph.total}"
}
