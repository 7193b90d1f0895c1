/*
 * Shows a year item in the date selector's year heading; the base binding calls bind on a pending
 * rebind once item is set.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import calendar.YearItem

/** date_selector_year: the year heading before its days. */
class DateSelectorYearBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<YearItem>(bindingComponent, root) {
    val yearText: TextView = root.findViewById(R.id.date_year_text)

    override fun bind(item: YearItem) {
        yearText.text = item.year
    }
}
