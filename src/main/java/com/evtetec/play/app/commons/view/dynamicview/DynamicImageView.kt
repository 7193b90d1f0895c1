/*
 * A FrameLayout that can only be inflated from XML, because its one constructor needs an
 * AttributeSet; at construction it looks up the DynamicImageView styleable attributes.
 */
package com.evtetec.play.app.commons.view.dynamicview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evtetec.play.R

class DynamicImageView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DynamicImageView, 0, 0)
        // Attribute values are read but not used.
        if (a.hasValue(R.styleable.DynamicImageView_dynamicImageValue)) {
            a.getInt(R.styleable.DynamicImageView_dynamicImageValue, 0)
        }
        if (a.hasValue(R.styleable.DynamicImageView_dynamicImageFlag)) {
            a.getBoolean(R.styleable.DynamicImageView_dynamicImageFlag, false)
        }
        // The TypedArray must be recycled once reading is done, so it goes back to the shared
        // pool.
        a.recycle()
    }

}
