/*
 * Shows one tracked activity's name and its share done on a radial progress bar.
 */
package app.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.TrackedActivity

/** radial_chart: the share of a park's attractions, shows or dining done. */
class RadialChartBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<TrackedActivity>(bindingComponent, root) {
    val chartName: TextView = root.findViewById(R.id.radial_name)
    val chartProgress: ProgressBar = root.findViewById(R.id.radial_progress)

    override fun bind(item: TrackedActivity) {
        chartName.text = item.name
        // Scaled by 100 and truncated toward zero, e.g. 0.456 gives 45; max comes from the layout.
        chartProgress.progress = (item.percent * 100).toInt()
    }
}
