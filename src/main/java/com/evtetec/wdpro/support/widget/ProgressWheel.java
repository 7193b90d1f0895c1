/*
 * Draws a circular loading spinner as stroked arcs and animates it by growing arc lengths, in
 * degrees, on every frame. The arc bounds and the paints are built only in onSizeChanged, so the
 * bars are null until the view gets its first size. Each onDraw first runs an intro phase and then
 * a repeating loop phase, and calls invalidate to ask for the next frame. The fields
 * runningFirstLoop, infiniteModeEnabled and the bar lengths carry the animation state from one
 * frame to the next.
 */
package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.AnimUtils;

public class ProgressWheel extends View {

    // ----------------------------------
    // Constants
    // ----------------------------------
    public static final float FULL_CIRCLE = 360.0f;

    public static final float START_ANGLE = -90.0f;

    /**
     * Degrees added to the growing bar on each frame of the loop phase.
     */
    public static final float SPEED = 7.0f;

    // ----------------------------------
    // Default configurations
    // ----------------------------------
    public int primaryBarColor;

    public int strokeWidth;

    public float sizeFactor;

    /**
     * Set by changeSizeFactor and cleared by the next onDraw once the bounds have been rescaled.
     */
    public boolean sizeFactorChanged;

    // ----------------------------------
    // Instance variables
    // ----------------------------------
    public Bar primaryBar;

    public Bar grayBar;

    /**
     * A short 16-degree arc drawn just past the end of the bar that is growing.
     */
    public Bar separator;

    public RectF circleBounds = new RectF();

    public boolean infiniteModeEnabled = true;

    public boolean runningFirstLoop = true;

    public ProgressWheel(final Context context) {
        super(context);

        initialize(context, null);
    }

    public ProgressWheel(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public ProgressWheel(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    /**
     * Only stores the color, because the paint is built in configureBars. The new color shows
     * after the next size change.
     */
    public void setSpinnerColor(int color) {
        this.primaryBarColor = color;
    }

    /**
     * Makes a fresh Paint for each bar with the same stroke width. Every bar length is reset here,
     * so a resize during the animation restarts the arc lengths at zero.
     */
    private void configureBars() {
        final Paint primaryBarPaint = new Paint();
        primaryBarPaint.setColor(primaryBarColor);
        primaryBarPaint.setAntiAlias(true);
        primaryBarPaint.setStyle(Paint.Style.STROKE);
        primaryBarPaint.setStrokeWidth(strokeWidth);

        final Paint grayBarPaint = new Paint();
        grayBarPaint.setColor(getResources().getColor(R.color.loader_gray_bar));
        grayBarPaint.setAntiAlias(true);
        grayBarPaint.setStyle(Paint.Style.STROKE);
        grayBarPaint.setStrokeWidth(strokeWidth);

        final Paint separatorPaint = new Paint();
        separatorPaint.setColor(getResources().getColor(R.color.loader_separator));
        separatorPaint.setAntiAlias(true);
        separatorPaint.setStyle(Paint.Style.STROKE);
        separatorPaint.setStrokeWidth(strokeWidth);

        primaryBar = new Bar(primaryBarPaint, 0.0f);
        grayBar = new Bar(grayBarPaint, 0.0f);
        separator = new Bar(separatorPaint, 16.0f);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The content is 28 pixels plus padding. For example, an AT_MOST parent of 100 with no
        // padding gives 28.
        int viewWidth = 0;
        final int defaultSize = 28;

        viewWidth += getPaddingLeft() + defaultSize + getPaddingRight();

        int viewHeight = 0;
        viewHeight += getPaddingTop() + defaultSize + getPaddingBottom();

        final int parentWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int parentHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int width;
        switch (parentWidthMode) {
        case View.MeasureSpec.EXACTLY:
            width = parentWidth;
            break;

        case View.MeasureSpec.AT_MOST:
            width = Math.min(viewWidth, parentWidth);
            break;

        default:
            width = viewWidth;
            break;
        }

        // An exact width also makes the height take the parent's height
        int height;
        if (parentHeightMode == View.MeasureSpec.EXACTLY || parentWidthMode == View.MeasureSpec.EXACTLY) {
            height = parentHeight;
        } else if (parentHeightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(viewHeight, parentHeight);
        } else {
            height = viewHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        setBounds(w, h);
        configureBars();
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Rescales the bounds once after changeSizeFactor, using the current view size times the
        // factor.
        if (sizeFactorChanged) {
            setBounds((int) (getWidth() * sizeFactor), (int) (getHeight() * sizeFactor));
            sizeFactorChanged = false;
        }

        if (runningFirstLoop) {
            runIntroAnimation(canvas);
        } else {
            runLoop(canvas);
        }
        // Frames keep coming while the intro runs or the loop is enabled. Otherwise drawing stops
        // after this frame.
        if (infiniteModeEnabled || runningFirstLoop) {
            invalidate();
        }
    }

    /**
     * Shrinks the square inward by the padding and stroke width. When width is below getWidth, the
     * left and top edges move in by the difference. For example, with view width 100, scaled width
     * 80, no padding and stroke 4, the left edge is 24 and the right edge is 76.
     */
    private void setBounds(int width, int height) {
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        circleBounds = new RectF(paddingLeft + strokeWidth + (getWidth() - width),
                paddingTop + strokeWidth + (getHeight() - height),
                width - paddingRight - strokeWidth,
                height - paddingBottom - strokeWidth
        );
    }

    private void runIntroAnimation(final Canvas canvas) {
        // The gray bar grows 14 degrees per frame and the primary bar is kept at half of it. At
        // gray 714 the primary is 357. The next frame gives 728 and 364, which updateCanvas clamps
        // to 360 and 0, ending the intro.
        grayBar.length += 14.0f;

        primaryBar.length = (float) (grayBar.length * 0.5);

        updateCanvas(canvas, grayBar, primaryBar);

        // The exact equality holds because updateCanvas clamps the second bar to exactly
        // FULL_CIRCLE.
        if (primaryBar.length == FULL_CIRCLE) {
            runningFirstLoop = false;
        }
    }

    /**
     * Draws the first bar and then the second bar over it from the same start angle, with the
     * separator at the end of the second bar. When the second bar reaches a full circle, it is
     * pinned to 360 and the first bar is emptied, which swaps their roles on the next frame.
     */
    private void updateCanvas(final Canvas canvas, final Bar firstBar, final Bar secondBar) {
        canvas.drawArc(circleBounds, START_ANGLE, firstBar.length, false, firstBar.paint);
        canvas.drawArc(circleBounds, START_ANGLE, secondBar.length, false, secondBar.paint);

        canvas.drawArc(circleBounds, START_ANGLE + secondBar.length, separator.length, false, separator.paint);

        if (secondBar.length >= FULL_CIRCLE) {
            secondBar.length = FULL_CIRCLE;
            firstBar.length = 0.0f;
        }
    }

    /**
     * In the loop phase the bars take turns. When primary is full, gray grows over it by SPEED
     * until it is full, and primary is zeroed. Then primary grows over the full gray bar. With the
     * loop disabled and primary full, only the full primary arc is drawn.
     */
    private void runLoop(final Canvas canvas) {
        if (primaryBar.length == FULL_CIRCLE) {
            if (infiniteModeEnabled) {
                grayBar.length += SPEED;
                updateCanvas(canvas, primaryBar, grayBar);
            } else {
                canvas.drawArc(circleBounds, START_ANGLE, primaryBar.length, false, primaryBar.paint);
            }

        } else {
            primaryBar.length += SPEED;
            updateCanvas(canvas, grayBar, primaryBar);
        }
    }

    /**
     * Invalidates so that onDraw starts asking for frames again after the loop had stopped.
     */
    public void enableAnimationLoop() {
        infiniteModeEnabled = true;
        invalidate();
    }

    public void disableAnimationLoop() {
        infiniteModeEnabled = false;
    }

    /**
     * Restarts the intro phase but does not invalidate, so the new animation begins on the next
     * redraw.
     */
    public void reset() {
        runningFirstLoop = true;
        primaryBar.length = 0.0f;
        grayBar.length = 0.0f;
    }

    /**
     * Resource defaults are read first, and XML attributes override them when present.
     */
    public void initialize(final Context context, AttributeSet attrs) {
        final Resources resources = context.getResources();

        final TypedValue sizeFactorTypedValue = new TypedValue();
        resources.getValue(R.dimen.progress_wheel_default_size_factor, sizeFactorTypedValue, true);
        sizeFactor = sizeFactorTypedValue.getFloat();
        sizeFactorChanged = false;

        // Defaults
        strokeWidth = resources.getDimensionPixelSize(R.dimen.loader_stroke_width);
        // Colors (with defaults)
        primaryBarColor = ContextCompat.getColor(context, R.color.loader_blue_bar);

        // Let's get some attributes
        if (attrs != null) {
            // Attribute initialization
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressWheel, 0, 0);
            // Sizes (with defaults)
            strokeWidth = attributes.getDimensionPixelSize(R.styleable.ProgressWheel_stroke_width, strokeWidth);
            // Colors (with defaults)
            primaryBarColor = attributes.getColor(R.styleable.ProgressWheel_primary_color, primaryBarColor);
            attributes.recycle();
        }

        // The loop is turned off only when both the system animation duration and the transition
        // animations are disabled.
        if (!AnimUtils.isSystemAnimationDurationEnabled(context) && !AnimUtils.isSystemAnimationTransitionEnabled(context)) {
            disableAnimationLoop();
        }
    }

    /**
     * Does not invalidate. The new factor applies on the next onDraw.
     */
    public void changeSizeFactor(float sizeFactor) {
        sizeFactorChanged = true;
        this.sizeFactor = sizeFactor;
    }

    /**
     * A paint together with an arc length in degrees. The lengths are changed in place by the
     * animation steps.
     */
    private class Bar {
        public Paint paint;

        public float length;

        public Bar(final Paint paint, final float length) {
            this.paint = paint;
            this.length = length;
        }
    }
}
