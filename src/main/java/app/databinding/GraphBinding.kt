/*
 * Shows one graph's done-out-of-total as a title, a count and a progress bar.
 */
package app.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import app.fenrovia.SingleLineGraphData

/** single_line_graph: done out of total, as a line and a count. */
class GraphBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<SingleLineGraphData>(bindingComponent, root) {
    val graphTitle: TextView = root.findViewById(R.id.graph_title)
    val graphCount: TextView = root.findViewById(R.id.graph_count)
    val graphProgress: ProgressBar = root.findViewById(R.id.graph_progress)

    override fun bind(item: SingleLineGraphData) {
        graphTitle.text = item.titleText
        // Complete 3 and total 8 show as 3/8.
        graphCount.text = "${item.complete}/${item.total}"
        // Max goes first because the bar clamps progress to its current max.
        graphProgress.max = item.total
        graphProgress.progress = item.complete
    }
}
