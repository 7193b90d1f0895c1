package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Differs from LinearLayoutManager only in the fixed results of the three overrides below.
 */
class InfiniteLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun j(): Boolean {
        return false
    }

    override fun k(): Boolean {
        return false
    }

    override fun w1(): Boolean {
        return true
    }
}
