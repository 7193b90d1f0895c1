package com.evtetec.play.app.commons.view.dynamicview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evtetec.play.R

class DynamicImageView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DynamicImageView, 0, 0)
        // Attribute values are read but not used.
        if (a.hasValue(1)) {
            a.getInt(1, 0)
        }
        if (a.hasValue(0)) {
            a.getBoolean(0, false)
        }
        // The TypedArray must be recycled after reading so the system can reuse its storage.
        a.recycle()
    }

}
