/*
 * Shows a day item in the date selector's day row; the base binding calls bind whenever it
 * rebinds.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import calendar.DayItem

/** date_selector_day: one recorded day to pick. */
class DateSelectorDayBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<DayItem>(bindingComponent, root) {
    val dayText: TextView = root.findViewById(R.id.date_day_text)

    override fun bind(item: DayItem) {
        // Only called once item has been set to a non-null day.
        dayText.text = item.day
    }
}
