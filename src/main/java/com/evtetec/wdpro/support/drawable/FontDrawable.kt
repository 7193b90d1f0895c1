package com.evtetec.wdpro.support.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.evtetec.wdpro.support.util.ViewUtil

/**
 * Font Drawable helper class to load TTF fonts dynamically at runtime to use with ImageViews, Buttons and TextViews
 */
class FontDrawable : Drawable {
    private lateinit var paint: Paint
    private var text: String? = null
    private var size: Int = 0
    private lateinit var typeFace: Typeface
    private var tint: ColorStateList? = null
    private var tintMode: PorterDuff.Mode? = null
    private var tintFilter: PorterDuffColorFilter? = null

    /**
     * Creates an {@link FontDrawable}
     *
     * @param context Context
     * @param font Resource to the TTF File
     * @param letter Char not resource to stay light on resources
     * @param sizeInDp The size of the drawable based on the value provided
     */
    constructor(
        context: Context, @IntegerRes font: Int, letter: Char,
        sizeInDp: Float
    ) {
        // The non-null assertion throws if this call returns null, so construction fails rather
        // than leaving typeFace unset.
        this.typeFace = ResourcesCompat.getFont(context, font)!!
        paint = Paint()
        paint.typeface = typeFace
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.isUnderlineText = false
        paint.isAntiAlias = false
        // Only this single character is drawn. The string-resource constructor passes the first
        // char of the string, so an empty string throws there.
        text = letter.toString()
        // Stored in pixels and returned as both intrinsic width and height, so the natural size is
        // always square.
        size = ViewUtil.convertDpToPixel(sizeInDp, context)
    }

    /**
     * Creates an {@link FontDrawable}
     *
     * @param context Context
     * @param font Resource to the TTF File
     * @param letterRes String resource whose first char is drawn
     * @param sizeInDp The size of the drawable based on the value provided
     */
    constructor(
        context: Context, @IntegerRes font: Int,
        @StringRes letterRes: Int, sizeInDp: Float
    ) : this(context, font, context.getString(letterRes)[0], sizeInDp)

    /**
     * Both tint and mode must be set, otherwise this returns null and clears the filter. The color
     * is taken from the drawable's state at the moment of the call.
     */
    private fun updateTintFilter(
        tint: ColorStateList?,
        tintMode: PorterDuff.Mode?
    ): PorterDuffColorFilter? {
        return if (tint == null || tintMode == null) {
            null
        } else PorterDuffColorFilter(
            tint.getColorForState(
                state,
                Color.TRANSPARENT
            ), tintMode
        )
    }

    /**
     * @see {@link Drawable#draw(Canvas)}
     */
    override fun draw(canvas: Canvas) {
        // A new Path is built on every draw from the glyph outline at the current bounds size.
        val fontPath = Path()
        val drawableBounds = bounds
        // The glyph is scaled to the bounds height. For 48x48 bounds, textSize is 48.
        paint.textSize = drawableBounds.height().toFloat()
        // With CENTER alignment, x = textSize / 2 centers the glyph horizontally in square bounds,
        // and y = textSize puts the baseline at the bottom. For 48x48 bounds, x = 24 and y = 48.
        paint.getTextPath(
            text!!,
            0,
            text!!.length,
            paint.textSize / 2,
            paint.textSize,
            fontPath
        )
        fontPath.close()
        canvas.drawPath(fontPath, paint)
    }

    /**
     * @see {@link Drawable#getIntrinsicHeight()}
     */
    override fun getIntrinsicHeight(): Int {
        return size
    }

    /**
     * @see {@link Drawable#getIntrinsicWidth()}
     */
    override fun getIntrinsicWidth(): Int {
        return size
    }

    /**
     * @see {@link Drawable#getOpacity()}
     */
    override fun getOpacity(): Int {
        // Only the glyph pixels are painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT
    }

    /**
     * @see {@link Drawable#isFilterBitmap()}
     */
    override fun isFilterBitmap(): Boolean {
        return paint.isFilterBitmap
    }

    /**
     * @see {@link Drawable#setAlpha(int)}
     */
    override fun setAlpha(alpha: Int) {
        // Invalidation happens only when the alpha actually changes.
        if (alpha != paint.alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    /**
     * @see {@link Drawable#setColorFilter(ColorFilter)}
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // This filter stays in place until the next tint or tint-mode change, which replaces it
        // with the tint filter.
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * @see {@link Drawable#setFilterBitmap(boolean)}
     */
    override fun setFilterBitmap(filterBitmap: Boolean) {
        if (paint.isFilterBitmap != filterBitmap) {
            paint.isFilterBitmap = filterBitmap
            invalidateSelf()
        }
    }

    /**
     * @see {@link Drawable#setTintList(ColorStateList)}
     */
    override fun setTintList(tint: ColorStateList?) {
        // A tint list alone produces no filter while tintMode is still null. A filter appears once
        // setTintMode supplies a mode.
        if (this.tint != tint) {
            this.tint = tint
            tintFilter = updateTintFilter(tint, tintMode)
            // This replaces any filter set through setColorFilter.
            paint.colorFilter = tintFilter
            invalidateSelf()
        }
    }

    /**
     * @see {@link Drawable#setTintMode(PorterDuff.Mode)}
     */
    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        if (this.tintMode != tintMode) {
            this.tintMode = tintMode
            tintFilter = updateTintFilter(tint, tintMode)
            paint.colorFilter = tintFilter
            invalidateSelf()
        }
    }
}
