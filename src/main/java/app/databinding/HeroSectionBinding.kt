/*
 * Shows the screen title and the picked day from a destination overview item, the same item type
 * the overview row binds.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.DestinationOverviewItem

/** hero_section: the screen's title and the picked day. */
class HeroSectionBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<DestinationOverviewItem>(bindingComponent, root) {
    val heroTitle: TextView = root.findViewById(R.id.hero_title)
    val heroDate: TextView = root.findViewById(R.id.hero_date)

    override fun bind(item: DestinationOverviewItem) {
        heroTitle.text = item.titleText
        // selectedDate is shown as the item holds it, with no formatting here.
        heroDate.text = item.selectedDate
    }
}
