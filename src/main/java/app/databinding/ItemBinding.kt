package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A bound layout of the activities screen with one variable, item: setting it rebinds the views
 * with the item's values.
 */
abstract class ItemBinding<T : Any>(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private var dirty = true

    var item: T? = null
        set(value) {
            field = value
            synchronized(this) { dirty = true }
            notifyPropertyChanged(ITEM)
            requestRebind()
        }

    init {
        root.tag = null
        setRootTag(root)
    }

    /** Sets the views from the item. */
    protected abstract fun bind(item: T)

    override fun executeBindings() {
        val changed = synchronized(this) { dirty.also { dirty = false } }
        val item = item
        if (changed && item != null) bind(item)
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as T?
        return true
    }

    companion object {
        /** The item variable's id, as the app's other bindings number it. */
        const val ITEM = 67
    }
}
