/*
 * Holds a RecyclerView item view with a checked flag, true unless given otherwise, read through
 * Checkable.isChecked and changed by setChecked.
 */
package app.download

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.Checkable

class CheckableViewHolder(itemView: View, private var _isChecked: Boolean = true) :
    RecyclerView.ViewHolder(itemView), Checkable {

    override fun isChecked(): Boolean {
        return _isChecked
    }

    fun setChecked(checked: Boolean) {
        _isChecked = checked
    }
}
