package app.ui.binding2

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.e_2
import app.notification2.ViewBinder
import com.bumptech.glide.Glide
import f.a_2
import Q0.f_2

class ImageCardBinding : IconBaseBinding {
    /**
     * Mask 3 in k() includes bit 2, the one t() sets, so every full rebind reloads the image.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Two entries: the root CardView at 0 and iconView at 1. No id table.
     */
    constructor(bindingComponent: e_2, view: View) : this(bindingComponent, view, ViewDataBinding.w(bindingComponent, view, 2, null, null))

    private constructor(bindingComponent: e_2, view: View, objs: Array<Any?>) : super(bindingComponent, view, 0, objs[1] as ImageView) {
        j(ViewBinder::class.java)
        (objs[0] as CardView).setTag(null)
        iconView.setTag(null)
        view.setTag(2131362130, this)
        t()
    }

    override fun k() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The image request and its placeholder run again on every pass that passes this mask.
        if (dirtyFlags and 3L != 0L) {
            val iconView = this.iconView
            val placeholder = a_2.a(iconView.context, 2131230808)
            val request = Glide.with(iconView).j()
            request.i0(null)
            request.b(f_2().i(placeholder)).into(iconView)
        }
    }

    override fun s(): Boolean {
        synchronized(this) { return this.mDirtyFlags != 0L }
    }

    override fun x(fieldId: Int, obj: Any?, propertyId: Int): Boolean {
        return false
    }

    override fun t() {
        synchronized(this) { this.mDirtyFlags = 2L }
        this.A()
    }
}
