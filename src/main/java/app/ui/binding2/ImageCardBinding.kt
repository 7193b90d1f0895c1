/*
 * Binds a card layout whose only dynamic part is its icon view and which has no variables.
 * setVariable() and onFieldChange() handle nothing, so invalidateAll() is the only method that
 * sets a flag. The public constructor maps two view slots: slot 0 is the root CardView and slot 1
 * is the ImageView handed to the base class. The private constructor clears their tags, registers
 * this binding on the root and invalidates. executeBindings() takes and clears the flags under the
 * lock, then has Glide load the placeholder drawable into the icon.
 */
package app.ui.binding2

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import app.notification2.ViewBinder
import com.bumptech.glide.Glide
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.request.RequestOptions
import com.evtetec.play.R
class ImageCardBinding : IconBaseBinding {
    /**
     * Mask 3 in executeBindings() includes bit 2, the one invalidateAll() sets, so every full rebind reloads the image.
     */
    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null))

    private constructor(bindingComponent: DataBindingComponent, view: View, objs: Array<Any?>) : super(bindingComponent, view, 0, objs[1] as ImageView) {
        ensureBindingComponentIsNotNull(ViewBinder::class.java)
        (objs[0] as CardView).setTag(null)
        iconView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 3L != 0L) {
            val iconView = this.iconView
            val placeholder = AppCompatResources.getDrawable(iconView.context, R.drawable.image_card_placeholder)
            val request = Glide.with(iconView).asDrawable()
            // The model is null, so the placeholder option set on the next line decides what the
            // icon shows.
            request.load(null as Any?)
            request.apply(RequestOptions().placeholder(placeholder)).into(iconView)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return this.mDirtyFlags != 0L }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(fieldId: Int, obj: Any?, propertyId: Int): Boolean {
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 2L }
        this.requestRebind()
    }
}
