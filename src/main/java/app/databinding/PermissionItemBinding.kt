/*
 * Shows one step permission as a row of a title and a step text.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.R
import permission.StepPermission

/** permission_item: one permission the tracking needs, and how to grant it. */
class PermissionItemBinding(bindingComponent: DataBindingComponent?, root: View) : ItemBinding<StepPermission>(bindingComponent, root) {
    val permissionTitle: TextView = root.findViewById(R.id.permission_title)
    val permissionStep: TextView = root.findViewById(R.id.permission_step)

    override fun bind(item: StepPermission) {
        // The key values are set as the text directly; no string resource is looked up from them.
        permissionTitle.text = item.titleKey
        permissionStep.text = item.stepCounterKey
    }
}
