/*
 * Draws a horizontal timeline bar split into colored spans, one per gap between consecutive data
 * points, with each span as wide as its share of the total time range. A narrow thumb with a
 * rounded rim, glow and shadow marks the dragged position, and the time and name under it are
 * drawn right-aligned above the bar. Touches move the thumb through onTouchEvent, and each move
 * runs snapToBounds and updateLayout to rebuild the rectangles and spans that onDraw paints. After
 * a release, the thumb waits 500 ms and then slides back to the right end. When touch exploration
 * is on, dragging is ignored: click and long click step selectedIndex forward and back, and
 * seekToSelectedIndex moves the thumb and speaks the new position.
 */
package com.evtetec.play.activities.presentation

import activities.presentation.BarSpan
import activities.presentation.TimeColor
import app.fenrovia.DestinationOverviewItem
import app.result.HapticVibrator
import dates.entryExitDataDateFormatTimeAndPeriod
import fonts.FontLoader
import overview.TimelineHost.ActionListener

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.FontRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evtetec.play.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A view that draws a colored timeline of data points with a draggable thumb, and shows the time and
 * name at the thumb's position above the bar.
 */
class HorizontalTimeBar(context: Context, attr: AttributeSet) : View(context, attr), LifecycleObserver {
    /**
     * Serves both as the corner radius and as the stroke width of the rim and shadow, so the thumb
     * outline is as thick as its corners are round.
     */
    private val cornerRadius = 15f
    private val rimWidth = 1f
    private val shadowOffset = 9f
    private val shadowGap = 2f
    private val paddingSide = resources.getDimension(R.dimen.time_bar_padding_side)
    private val paddingTop = resources.getDimension(R.dimen.time_bar_padding_top)
    /**
     * The bar starts one cornerRadius below the top padding, which leaves room for the rim stroke
     * above it.
     */
    private val barTop = paddingTop + cornerRadius * 1f
    /**
     * These values are placeholders until updateLayout recomputes them from the measured size.
     */
    private var barBottom = 100f
    private var touchThumbWidth = 45f
    private var barWidth = 100f
    /**
     * Starts at Float.MAX_VALUE so that, before any touch, snapping and the clamps in onDraw put
     * the thumb and its label at the right end, the latest time.
     */
    private var touchX = Float.MAX_VALUE
    private val strokeWidth = resources.getDimension(R.dimen.time_bar_arc_stroke_width)
    private val trackPaint: Paint
    private var maxTouchX = 0.0f
    /**
     * Index into dataPoints that is used only while touch exploration is on. Click and long click
     * step it, and setData resets it to the last point.
     */
    private var selectedIndex = 0
    /**
     * Holds touchX clamped by snapToBounds. The thumb rectangles are centered on it.
     */
    private var snappedX = 0.0f
    private val arcPaint: Paint
    private val primaryTextPaint: Paint
    private val secondaryTextPaint: Paint

    private val rimPaint: Paint
    private val glowPaint: Paint
    private val shadowPaint: Paint
    private var segments: MutableList<BarSpan> = mutableListOf()

    private var listener: ActionListener? = null

    private var touchExplorationEnabled = false
    private var timeLabel = ""
    private var periodLabel = ""

    private var dataPoints: List<TimeColor> = listOf()

    private var contentDescriptionText = ""
    private var clickActionLabel = ""
    private var longClickActionLabel = ""

    private val timeFormat by lazy { SimpleDateFormat("hh:mm aa", Locale.ENGLISH) }
    @FontRes
    private var fontResId = 0

    /**
     * Both gradient stops use the same color, so the fill is uniform. This paint is the thumb's
     * fill when there is no data or no span lies under the thumb.
     */
    private val thumbPaint = Paint().apply {
        shader = LinearGradient(
            0f,
            0f,
            110f,
            20f,
            context.getColor(R.color.activities_timeline_background),
            context.getColor(R.color.activities_timeline_background),
            Shader.TileMode.CLAMP
        )
        color = context.getColor(R.color.activities_timeline_background)
        style = Paint.Style.FILL
    }

    private var thumbRect = RectF(0f, 0f, 1f, 1f)
    private var shadowRect = RectF(0f, 0f, 1f, 1f)
    private var outlineRect = RectF(0f, 0f, 1f, 1f)


    init {
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_track)
            shader = LinearGradient(
                0f,
                0f,
                110f,
                20f,
                context.getColor(R.color.activities_time_bar_track),
                context.getColor(R.color.activities_time_bar_track),
                Shader.TileMode.CLAMP
            )
            style = Paint.Style.FILL
        }
        primaryTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_text)
            textSize = resources.getDimension(R.dimen.time_bar_primary_text_size)
            // fontResId is still 0 at this point because the styled attribute is read further
            // down, so this branch does not run here. updateLayout applies the custom font later.
            if (fontResId > 0) {
                typeface = FontLoader.loadFont(context, fontResId)
            }
        }
        secondaryTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_text)
            textSize = resources.getDimension(R.dimen.time_bar_secondary_text_size)
            typeface = FontLoader.loadFont(context, R.font.disneytext_medium)
        }
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_live)
            style = Paint.Style.STROKE
            strokeWidth = this@HorizontalTimeBar.strokeWidth
        }
        rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_live)
            style = Paint.Style.STROKE
            strokeWidth = cornerRadius * 1f
        }
        glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_live_glow)
            style = Paint.Style.STROKE
            // This stroke is 2 * rimWidth wider than the rim, so when it is drawn under the rim a
            // glow of rimWidth shows on each side.
            strokeWidth = cornerRadius * 1f + 2f * rimWidth
        }
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.activities_time_bar_live_shadow)
            style = Paint.Style.STROKE
            strokeWidth = cornerRadius * 1f
        }
        context.theme.obtainStyledAttributes(
            attr,
            R.styleable.HorizontalTimeBar,
            0, 0
        ).apply {
            try {
                // The font is 0 when the attribute is absent, and the `> 0` checks treat 0 as no
                // custom font.
                fontResId = getResourceId(R.styleable.HorizontalTimeBar_timeBarFont, 0)
            } finally {
                recycle()
            }
        }
        // Called after the paints exist so that the clickable flags and content description match
        // the system accessibility state from the start.
        updateAccessibilityState()
    }

    private val slideAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000 // milliseconds
            interpolator = AccelerateDecelerateInterpolator()

            // Moves touchX linearly from animStartTouchX to maxTouchX as animatedValue goes from 0
            // to 1. The interpolator eases the motion, and each frame rebuilds the layout and
            // redraws.
            addUpdateListener { valueAnimator ->
                val maxDistance = maxTouchX - animStartTouchX
                touchX = animStartTouchX + (maxDistance * animatedValue as Float)
                updateLayout()
                postInvalidate()
            }
        }
    private var animStartTouchX = 0f
    /**
     * Delay stage only: the int values are never read. When it ends, slideAnimator starts, so the
     * thumb rests for 500 ms before sliding back.
     */
    private val delayAnimator = ValueAnimator.ofInt(0, 1).apply {
        duration = 500L
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                slideAnimator.start()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
    }

    /**
     * Clamps the thumb center so the whole thumb stays inside the side padding. For example, with
     * a width of 400, padding 20 and thumb 45, the allowed range is 42.5 to 357.5.
     */
    private fun snapToBounds() {
        snappedX = touchX
        if (snappedX < paddingSide + touchThumbWidth / 2f)
            snappedX = paddingSide + touchThumbWidth / 2f
        if (touchX > measuredWidth - touchThumbWidth / 2f - paddingSide)
            snappedX = measuredWidth - touchThumbWidth / 2f - paddingSide
    }

    /**
     * Clears the flags first and sets them again only when both accessibility and touch
     * exploration are enabled. Calling it again can therefore turn click handling off as well as
     * on.
     */
    private fun updateAccessibilityState() {
        touchExplorationEnabled = false
        isClickable = false
        isLongClickable = false
        val accessibilityManager: AccessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        touchExplorationEnabled =
                accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
        if (touchExplorationEnabled) {
            isClickable = true
            isLongClickable = true
            contentDescription = contentDescriptionText
        }
    }

    /**
     * Checks touch exploration again whenever the observed lifecycle resumes, because the user may
     * have changed the setting while away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumed() {
        updateAccessibilityState()
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * Sets the data shown by the bar and redraws it.
     */
    fun setData(data: DestinationOverviewItem) {
        dataPoints = data.timeColors
        // In touch exploration the selection restarts at the last point, and touchX goes back to
        // its right-end sentinel.
        if (touchExplorationEnabled) {
            touchX = Float.MAX_VALUE
            selectedIndex = dataPoints.size - 1
        }
        // These texts feed the content description and the labels of the accessibility actions in
        // onInitializeAccessibilityNodeInfo.
        contentDescriptionText = data.landsExploredText
        clickActionLabel = data.accessibilityIncrementText
        longClickActionLabel = data.accessibilityDecrementText
        updateAccessibilityState()
        updateLayout()
        postInvalidate()
    }

    /**
     * Rebuilds all geometry from the current measured size, touchX and dataPoints. It must run
     * after measurement, a data change or a thumb move, before the next draw.
     */
    private fun updateLayout() {
        // The bar ends cornerRadius plus half the shadow gap above the bottom edge.
        barBottom = measuredHeight - cornerRadius  - shadowGap / 2f
        snapToBounds()
        // Each side is inset by half the rim stroke plus half rimWidth, because a stroke is
        // centered on the path. The outer edge of the rim then stays within touchThumbWidth.
        outlineRect  = RectF(
            snappedX - touchThumbWidth / 2f + cornerRadius / 2f + rimWidth / 2f,
            paddingTop + cornerRadius / 2f + rimWidth / 2f,
            snappedX + touchThumbWidth / 2f - cornerRadius / 2f - rimWidth / 2f,
            measuredHeight - cornerRadius / 2f + rimWidth / 2f - shadowGap / 2f
        )
        // Uses the same rectangle as the outline, moved right by shadowOffset and down by
        // shadowGap.
        shadowRect  = RectF(
            snappedX - touchThumbWidth / 2f + cornerRadius / 2f + rimWidth / 2f + shadowOffset,
            paddingTop + shadowGap + cornerRadius / 2f + rimWidth / 2f,
            snappedX + touchThumbWidth / 2f - cornerRadius / 2f - rimWidth / 2f+ shadowOffset,
            measuredHeight - cornerRadius / 2f + rimWidth / 2f + shadowGap - shadowGap / 2f
        )
        // The visible thumb is a strip cornerRadius wide, centered on snappedX, that spans the
        // bar's height.
        thumbRect  = RectF(
            snappedX - cornerRadius / 2f,
            barTop,
            snappedX + cornerRadius / 2f,
            barBottom
        )
        // The bar width is the measured width minus the padding on both sides.
        barWidth = measuredWidth - paddingSide * 2f
        if (fontResId > 0) {
            primaryTextPaint.typeface = FontLoader.loadFont(context, fontResId)
        }

        // Spans are rebuilt from scratch on every call, so they always match the current
        // dataPoints and size.
        segments = mutableListOf()
        // With fewer than two points there is no time range, so a single full-width track span is
        // drawn.
        if (dataPoints.size < 2) {
            addEmptySegment()
        } else {
            val timeDifference = dataPoints.last().time - dataPoints.first().time
            if (timeDifference <= 0) {
                // Zero-length range: draw the empty bar.
                addEmptySegment()
            } else {
                var start = 0f
                // Runs over each consecutive pair of points, so n points give n - 1 spans. Each
                // span takes the color of its left point.
                for (i in 0..((dataPoints.size - 1) - 1)) {
                    val time = dataPoints[i].time
                    val nextTime = dataPoints[i + 1].time
                    // The width is proportional to the time gap. For example, with times 0, 30 and
                    // 100 and a barWidth of 200, the spans are 60 and 140 wide, and the second
                    // starts at paddingSide + 60.
                    val segmentWidth = (nextTime - time).toFloat() / timeDifference * barWidth
                    // Color.parseColor throws IllegalArgumentException if a point's color string
                    // cannot be parsed.
                    val color = Color.parseColor(dataPoints[i].color)
                    val paint = Paint()
                    // Gradient fades from the segment color to the same color at half alpha.
                    paint.shader = LinearGradient(
                        start, barBottom - barTop,
                        start + segmentWidth + paddingSide, 0f,
                        color,
                        (((((color shr 24) and 0xff) * 0.5f).toInt() and 0xff) shl 24) or
                            (((color shr 16) and 0xff) shl 16) or
                            (((color shr 8) and 0xff) shl 8) or
                            (color and 0xff),
                        Shader.TileMode.CLAMP
                    )
                    // Example of the second gradient color: 0xFF336699 keeps its RGB, and its
                    // alpha becomes 255 * 0.5 = 127, giving 0x7F336699.
                    paint.color = color
                    paint.style = Paint.Style.FILL
                    // Spans are stored in view coordinates, which is why paddingSide is added to
                    // the running offset.
                    val segment = BarSpan(start + paddingSide, start + segmentWidth + paddingSide, paint)
                    segments.add(segment)
                    start += segmentWidth
                }
            }
        }
    }

    /**
     * Builds one full-width span whose gradient goes from the track color to the empty-timeline
     * color.
     */
    private fun addEmptySegment() {
        segments = mutableListOf()
        val paint = Paint()
        paint.shader = LinearGradient(
            paddingSide,
            barBottom - barTop,
            paddingSide + barWidth,
            0f,
            context.getColor(R.color.activities_time_bar_track),
            context.getColor(R.color.activities_timeline_empty),
            Shader.TileMode.CLAMP
        )
        paint.color = trackPaint.color
        paint.style = Paint.Style.FILL
        val span = BarSpan(paddingSide, paddingSide + barWidth, paint)
        segments.add(span)
    }

    /**
     * Draws in this order: spans, the four corner arcs, the thumb shadow, glow and rim, the thumb
     * strip, and then the labels. Later layers cover earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (span in segments)
            canvas.drawRect(span.startX, barTop, span.stopX, barBottom, span.paint)
        // Each arc is a quarter circle in an oval 2 * strokeWidth across, placed at one corner of
        // the bar. The start angles 180, 270, 90 and 0 pick the top-left, top-right, bottom-left
        // and bottom-right corners.
        canvas.drawArc(
            paddingSide - strokeWidth / 2f,
            barTop - strokeWidth / 2f,
            paddingSide + strokeWidth * 1.5f,
            barTop + strokeWidth * 1.5f,
            180f,
            90f,
            false,
            arcPaint
        )
        canvas.drawArc(
            paddingSide + barWidth - strokeWidth * 1.5f,
            barTop - strokeWidth / 2f,
            paddingSide + barWidth + strokeWidth / 2f,
            barTop + strokeWidth * 1.5f,
            270f,
            90f,
            false,
            arcPaint
        )
        canvas.drawArc(
            paddingSide - strokeWidth / 2f,
            barBottom - strokeWidth * 1.5f,
            paddingSide + strokeWidth * 1.5f,
            barBottom + strokeWidth / 2f,
            90f,
            90f,
            false,
            arcPaint
        )
        canvas.drawArc(
            paddingSide + barWidth - strokeWidth * 1.5f,
            barBottom - strokeWidth * 1.5f,
            paddingSide + barWidth + strokeWidth / 2f,
            barBottom + strokeWidth / 2f,
            0f,
            90f,
            false,
            arcPaint
        )
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        // The glow is drawn first and the narrower rim on top of it, so only the glow's outer
        // rimWidth stays visible.
        canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, glowPaint)
        canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, rimPaint)

        val paint =
            if (dataPoints.isEmpty() || segments.size == 0) {
                thumbPaint
            } else run {
                // startThumb is the thumb's left edge measured from the bar start, clamped to the
                // range 0 to barWidth - touchThumbWidth. It later gives the fraction of the time
                // range shown.
                val offset = touchX - paddingSide
                var startThumb = offset - touchThumbWidth / 2f
                if (startThumb < 0) {
                    startThumb = 0f
                }
                val finalStart = barWidth - touchThumbWidth
                if (startThumb > finalStart) {
                    startThumb = finalStart
                }
                // Pushes the probe point outward by up to half a thumb width: ratio is -1 at the
                // left edge and 1 at the right edge. For example, with a width of 400 and touchX
                // 300, the ratio is 0.5 and the probe sits at 311.25.
                val delta = touchX - measuredWidth / 2f
                val ratio = delta / (measuredWidth / 2f)
                var circleTouchX = (touchX + touchThumbWidth / 2f * ratio)
                if (circleTouchX < paddingSide) {
                    circleTouchX = paddingSide
                }
                if (circleTouchX > measuredWidth - paddingSide) {
                    circleTouchX = measuredWidth - paddingSide
                }
                var activeSegment: BarSpan? = null
                // Both ends of the range are inclusive, so a probe exactly on a shared boundary
                // belongs to the earlier span.
                for (n in 0..segments.size - 1) {

                    if (circleTouchX >= segments[n].startX && circleTouchX <= segments[n].stopX) {
                        activeSegment = segments[n]
                        // In touch exploration the labels and thumb color come from the selected
                        // point, not from the span under the thumb.
                        if (touchExplorationEnabled) {
                            timeLabel = entryExitDataDateFormatTimeAndPeriod.format(Date(dataPoints[selectedIndex].time))
                            periodLabel = dataPoints[selectedIndex].name
                            primaryTextPaint.color = Color.parseColor(dataPoints[selectedIndex].color)
                            secondaryTextPaint.color = Color.parseColor(dataPoints[selectedIndex].color)
                            return@run Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = Color.parseColor(dataPoints[selectedIndex].color)
                                style = Paint.Style.FILL
                            }
                        }
                        // The time shown is interpolated linearly over the whole range. For
                        // example, with a range of 0 to 100000 ms, a startThumb of 60 and a travel
                        // of 120, it shows 50000 ms after the first point.
                        val position = startThumb / (barWidth - touchThumbWidth)
                        val time =
                            dataPoints[0].time + ((dataPoints.last().time - dataPoints[0].time) * position).toLong()
                        timeLabel = entryExitDataDateFormatTimeAndPeriod.format(Date(time))
                        periodLabel = dataPoints[n].name
                        break
                    }
                }
                // If no span contains the probe, the labels and thumb fall back to thumbPaint's
                // color.
                if (activeSegment == null) {
                    primaryTextPaint.color = thumbPaint.color
                    secondaryTextPaint.color = thumbPaint.color
                    thumbPaint
                } else {
                    primaryTextPaint.color = activeSegment.paint.color
                    secondaryTextPaint.color = activeSegment.paint.color
                    activeSegment.paint
                }
            }
        canvas.drawRoundRect(
            thumbRect,
            cornerRadius/2f,
            cornerRadius/2f,
            paint
        )
        // The labels are drawn only when data exists. Both are right-aligned to paddingSide from
        // the right edge.
        if (!dataPoints.isEmpty()) {
            val widthPrimary = primaryTextPaint.measureText(timeLabel)
            val widthSecondary = secondaryTextPaint.measureText(periodLabel)
            val fmPrimary = primaryTextPaint.getFontMetrics()
            val fmSecondary = secondaryTextPaint.getFontMetrics()
            // ascent is negative, so the first baseline is one line height below the top. The
            // second label's baseline adds its own line height below that.
            canvas.drawText(
                timeLabel,
                canvas.width - widthPrimary - paddingSide,
                -fmPrimary.ascent + fmPrimary.descent,
                primaryTextPaint
            )
            canvas.drawText(
                periodLabel,
                canvas.width - widthSecondary - paddingSide,
                -fmPrimary.ascent + fmPrimary.descent - fmSecondary.ascent + fmSecondary.descent,
                secondaryTextPaint
            )
        }
    }

    /**
     * Adds the click and long-click actions with the labels from setData, so accessibility
     * services announce what each gesture does.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (info != null) {
            val clickAction = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, clickActionLabel)
            val longClickAction = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, longClickActionLabel)
            info.addAction(clickAction)
            info.addAction(longClickAction)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSizeAndState(
            paddingLeft + suggestedMinimumWidth + paddingRight, widthMeasureSpec, 0x00000001
        )
        // The requested height equals the resolved width, so the view asks to be square. The
        // parent's height spec can still override this.
        val height = MeasureSpec.getSize(width)
        setMeasuredDimension(
            width, resolveSizeAndState(
                height, heightMeasureSpec, 0x00000000
            )
        )

        // Rebuilds the geometry here because every rectangle depends on the measured size.
        updateLayout()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (touchExplorationEnabled) {
            // Don't let the touch propagate
            return true
        }
        // A new press cancels any pending delay or slide, so the animation cannot pull the thumb
        // away from the finger. It also asks the listener to stop scrolling while dragging.
        if (event.action == MotionEvent.ACTION_DOWN) {
            listener?.let{
                it.setScrollEnabled(false)
            }
            delayAnimator.cancel()
            slideAnimator.cancel()
            touchX = event.x
            snapToBounds()
            HapticVibrator.performFeedback(context, this)
            updateLayout()
            invalidate()
            return true
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            touchX = event.x
            snapToBounds()
            updateLayout()
            invalidate()
            return true
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            listener?.let{
                it.setScrollEnabled(true)
            }
        }

        // Any action not handled above ends here: the thumb is placed at the event x, and that
        // spot becomes the start of the slide.
        touchX = event.x
        snapToBounds()
        updateLayout()
        invalidate()
        // The slide runs from here to the right end: maxTouchX is the largest center that
        // snapToBounds allows.
        animStartTouchX = touchX
        maxTouchX =  measuredWidth - paddingSide - touchThumbWidth / 2f
        touchX = event.x
        delayAnimator.start()

        return true
    }

    /**
     * Requires non-empty dataPoints. The callers run it only when there are at least two points.
     */
    private fun seekToSelectedIndex() {
        val timeDifference = dataPoints.last().time - dataPoints.first().time
        // A zero time range puts the thumb at the start, which avoids dividing by zero.
        val position =
            if (timeDifference == 0L) 0f else (dataPoints[selectedIndex].time - dataPoints.first().time).toFloat() / timeDifference
        // For example, with times 0, 50 and 100, index 1 and a barWidth of 200, the thumb center
        // becomes paddingSide + 100 before it is snapped.
        touchX = paddingSide + (barWidth * position)
        snapToBounds()
        updateLayout()
        invalidate()

        // The time and name are joined into one string for the announcement. The next onDraw
        // replaces timeLabel with the time alone.
        timeLabel = entryExitDataDateFormatTimeAndPeriod.format(Date(dataPoints[selectedIndex].time)) + " " + dataPoints[selectedIndex].name
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val spoken = AccessibilityEvent.obtain().apply {
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            text.add(timeLabel)
        }
        accessibilityManager.sendAccessibilityEvent(spoken)
    }

    /**
     * If an attached click listener handles the click, the index does not move. Otherwise a click
     * steps to the next point and stays on the last one.
     */
    override fun performClick(): Boolean {
        if (super.performClick()) return true

        invalidate()
        if (dataPoints.size > 1) {
            selectedIndex += 1
            if (selectedIndex > (dataPoints.size - 1)) {
                selectedIndex = dataPoints.size - 1
            }
            touchX = snappedX
            seekToSelectedIndex()
        }
        return true
    }

    /**
     * A long click steps back one point and stays on the first one, mirroring performClick.
     */
    override fun performLongClick(): Boolean {
        if (super.performLongClick()) return true
        invalidate()
        if (dataPoints.size > 1) {
            selectedIndex -= 1
            if (selectedIndex < 0) {
                selectedIndex = 0
            }
            touchX = snappedX
            seekToSelectedIndex()
        }
        return true
    }
}
