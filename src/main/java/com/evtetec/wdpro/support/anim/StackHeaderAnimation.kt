package com.evtetec.wdpro.support.anim

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.View

import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.widget.SnowballHeader

/**
 * Scroll listener that fades the header from transparent with white icons to opaque white with
 * blue icons as the list scrolls past the image.
 */
class StackHeaderAnimation(private val context: Context, private val header: SnowballHeader, private val imageHeight: Float): RecyclerView.OnScrollListener() {

    // these are the non-adjusted values that get factored in when the min/max parallax values are reached
    private val white = ContextCompat.getColor(context, R.color.white)
    private val disneyBlue = ContextCompat.getColor(context, R.color.disney_blue)
    private val evaluator = ArgbEvaluator()
    private val toolbarText = header.headerViewTitle
    private val headerContainer = header.parent as? View
    private val initialToolbarElevation = context.resources.getDimension(R.dimen.abc_action_bar_elevation_material)

    /** The first position that reverses the image parallax */
    private var startPosition = 0F
    /** The position of the image when it has fully translated to the end */
    private var endPosition = 0F

    companion object {
        const val START_POSITION_IMAGE_HEIGHT_RATIO = 1/3f
    }

    // we need this as RecyclerView doesn't keep track of the total scroll position
    private var totalScrolled = 0

    // these are computed constants for the image parallax
    private var imageFunctionIntercept = 0f
    private var imageFunctionSlope = 0f

    // these are computed constants for the header text parallax
    private var heatherFunctionIntercept = 0f
    private var heatherFunctionSlope = 0f

    private fun createAnimationFunctions() {
        val headerHeight = context.resources.getDimension(R.dimen.snowball_header_height)

        // Example: imageHeight 600 and headerHeight 150 give startPosition -200, endPosition -450
        // and invertedRangeLength 1/250.
        startPosition = -imageHeight * START_POSITION_IMAGE_HEIGHT_RATIO
        endPosition = -imageHeight + headerHeight

        val invertedRangeLength = 1 / (startPosition - endPosition)

        // The header function maps startPosition to 0 and endPosition to 1: with the numbers
        // above, the slope is -1/250 and the intercept -0.8, so -200 gives 0 and -450 gives 1.
        heatherFunctionSlope = -invertedRangeLength
        heatherFunctionIntercept = -startPosition * heatherFunctionSlope

        imageFunctionSlope = invertedRangeLength
        imageFunctionIntercept = -endPosition * imageFunctionSlope
    }

    private fun setToolbarAlpha(alphaPercentage: Float) {
        toolbarText.alpha = alphaPercentage
        headerContainer?.elevation = initialToolbarElevation * alphaPercentage
        // Scales the 0..1 fraction to an alpha of 0..255 on a white background.
        header.setBackgroundColor(Color.argb(Math.round(alphaPercentage * 255), 255, 255, 255))
    }

    fun evaluateFunctions() {
        if (imageHeight >= 0) {
            // Scrolling down makes position more negative, toward endPosition.
            val position = -totalScrolled

            when {
                position <= endPosition -> {
                    // last state where the image is in full effect - we now have a disney blue header
                    setToolbarAlpha(1f)
                    header.setNavigationIconColor(disneyBlue)
                }
                position >= startPosition -> {
                    // "first" state of the animation - we have a white/transparent bar
                    setToolbarAlpha(0f)
                    header.setNavigationIconColor(white)
                }
                else -> {

                    // Strictly between 0 and 1 here, because both end states were handled above.
                    val heatherPercentage = heatherFunctionSlope * position + heatherFunctionIntercept

                    val adjustedColor = evaluator.evaluate(heatherPercentage, white, disneyBlue) as Int
                    header.setNavigationIconColor(adjustedColor)
                    setToolbarAlpha(heatherPercentage)
                }
            }
        } else {
            // a negative image height keeps the header fully opaque
            header.alpha = 1f
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView?.layoutManager
        // With the first item fully visible the list is at its top, so the accumulated offset is
        // cleared before adding dy, which drops any drift.
        if (layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            reset()
        }

        // RecyclerView reports only deltas, so the absolute offset is accumulated here.
        totalScrolled += dy

        evaluateFunctions()
    }

    fun reset(){
        totalScrolled = 0
    }

    /**
     * Kotlin runs initializers in textual order, so this block is last so that white,
     * headerContainer and the computed slopes are already set.
     */
    init {

        createAnimationFunctions()

        header.run {
            visibility = View.VISIBLE
            setNavigationIconColor(white)
            // Transparent toolbar, so only the header's own background alpha shows.
            findViewById<Toolbar>(R.id.snowball_toolbar)!!.setBackgroundColor(0)
            headerContainer?.elevation = 0f
            dividerView.visibility = View.GONE
        }
    }
}
