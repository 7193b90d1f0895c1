/*
 * LinearLayoutManager that never scrolls in either direction but reports its layout as infinite,
 * so filling is not bounded by visible space.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

class InfiniteLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun resolveIsInfinite(): Boolean {
        return true
    }
}
