/*
 * Shows one land list item's name, and a check marker tinted with the item's colour that is
 * visible only when the item is complete.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.LandListItem

/** details_list_item: one attraction, show or dining place of a land, checked when done. */
class LandDetailBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<LandListItem>(bindingComponent, root) {
    val itemName: TextView = root.findViewById(R.id.land_item_name)
    val itemCheck: View = root.findViewById(R.id.land_item_check)

    override fun bind(item: LandListItem) {
        itemName.text = item.itemName
        itemCheck.setBackgroundColor(item.color)
        // INVISIBLE, not GONE, so the check keeps its space in the row when hidden.
        itemCheck.visibility = if (item.isComplete) View.VISIBLE else View.INVISIBLE
    }
}
