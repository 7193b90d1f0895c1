/*
 * Lays out children left to right and wraps them into rows, hiding the rows past a limit while the
 * layout is collapsed. onMeasure walks the children to count rows and add up the height of the
 * shown rows only; it sets notCollapsibleCalculatedLines, either from notCollapsibleLines or from
 * the row that holds firstCollapsibleView, and sets isExpandable. onLayout repeats the same walk
 * with those values to place children, records firstCollapsedChildIndex, and during an expand
 * animation queues fade-ins in animations. toggle flips isExpanded and animates the layout's own
 * height to its newly measured value; after an expand it plays the queued fades and then moves
 * accessibility focus to the first child that had been hidden.
 */
package com.evtetec.wdpro.support.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.support.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout whose rows can be collapsed and expanded.
 */
public class ExpandableFlowLayout extends FrameLayout {

	/**
	 * Number of rows kept visible while collapsed, unless a collapsible view sets the limit
	 * instead.
	 */
	public static final int DEFAULT_COLLAPSED_LINES = 2;

	/*
	* Default spacing
	*/
	public static final float DEFAULT_SPACING = 12f;

	/**
	 * Duration in milliseconds of the fade-ins played together after an expand.
	 */
	public static final int TOGGLE_ANIMATION_DURATION = 200;

	/*
	* Spacing between items in horizontal flow
	*/
	public float spacingHorizontal;
	/*
	* Spacing between items in vertical flow
	*/
	public float spacingVertical;

	/**
	 * Bind the collapse/expand function to the visibility of this view
	 */
	public View firstCollapsibleView;
	/**
	 * Row limit used when no firstCollapsibleView is set; 0 means no limit, because every limit
	 * check needs a value greater than 0.
	 */
	public int notCollapsibleLines;

	/**
	 * true if at least one view can be expanded
	 */
	public boolean isExpandable;


	public boolean isExpanded;
	/**
	 * True from the start of the expand height animation until its end callback; onLayout queues
	 * fades only while it is true.
	 */
	public boolean isAnimating;

	/**
	 * Filled by onLayout while an expand runs, then played together and cleared in toggle.
	 */
	public List<Animator> animations = new ArrayList<>();

	/**
	 * Index of the first child left out of the collapsed layout; values of 0 or less are ignored
	 * by the focus helper.
	 */
	public int firstCollapsedChildIndex = -1;
	/**
	 * The row limit actually applied, worked out again on every measure pass.
	 */
	public int notCollapsibleCalculatedLines;

	public ExpandableFlowLayout(Context context) {
		super(context);
		init(null);
	}

	public ExpandableFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Converts 12dp to pixels, for example 24 px at density 2.
		float defaultSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACING,
				getResources().getDisplayMetrics());

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		spacingHorizontal = a.getDimension(R.styleable.FlowLayout_item_spacing, defaultSpacing);
		spacingVertical = a.getDimension(R.styleable.FlowLayout_row_spacing, defaultSpacing);
		a.recycle();

		this.isExpanded = false;
		this.isAnimating = false;
		this.notCollapsibleLines = DEFAULT_COLLAPSED_LINES;
	}

	private Animator itemHeightAnimator(View viewToBeAnimated) {
		// Measures again with an AT_MOST width and an UNSPECIFIED height, so onMeasure reports the
		// height for the new isExpanded value; for example, 2 rows shown out of 4 might animate
		// from 100 to 220 px.
		final int oldHeight = viewToBeAnimated.getMeasuredHeight();
		final int measuredWidth = viewToBeAnimated.getMeasuredWidth();
		final int measureSpecWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
		final int measureSpecHeight = MeasureSpec.makeMeasureSpec(oldHeight, MeasureSpec.UNSPECIFIED);
		viewToBeAnimated.measure(measureSpecWidth, measureSpecHeight);
		final int newHeight = viewToBeAnimated.getMeasuredHeight();

		ValueAnimator animation = ValueAnimator.ofInt(oldHeight, newHeight);
		animation.addUpdateListener(new LayoutHeightUpdateListener(viewToBeAnimated));
		return animation;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public boolean isExpandable() {
		return isExpandable;
	}

	public void setFirstCollapsibleView(final View collapsibleByView) {
		this.firstCollapsibleView = collapsibleByView;
	}

	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
	}

	public void setNotCollapsibleLines(final int notCollapsibleLines) {
		this.notCollapsibleLines = notCollapsibleLines;
	}

	public void toggle(boolean withAnimation) {
		// The flag must flip before itemHeightAnimator measures, or the target height would be the
		// old one.
		this.isExpanded = !this.isExpanded;

		// Without animation only the flag changes; this method itself requests no new layout.
		if (withAnimation) {
			Animator animator = itemHeightAnimator(this);
			// we need a listener to start the sub views animations delayed when the layout animation ended
			if (this.isExpanded) {
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						isAnimating = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						AnimatorSet animatorSet = new AnimatorSet();
						// Fades are present here only if onLayout ran while isAnimating and the
						// system animation scale was above zero.
						if (!animations.isEmpty()) {
							animatorSet.playTogether(animations);
							animatorSet.setDuration(TOGGLE_ANIMATION_DURATION);
							animatorSet.start();

							animations.clear();
							isAnimating = false;
							animatorSet.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									accessibilityFocusFirstCollapsedChild();
								}
							});
						} else {
							// With no fades queued, focus moves right away.
							isAnimating = false;
							accessibilityFocusFirstCollapsedChild();
						}
					}
				});
			}
			animator.start();
		}
	}

	private float getSystemAnimationDuration() {
		// Returns the global animator duration scale, not a duration, with 0 when the setting is
		// missing; 0 turns the fade-ins off.
		return Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global
				.ANIMATOR_DURATION_SCALE, 0.0f);
	}

	public void accessibilityFocusFirstCollapsedChild() {
		// Both -1 (never collapsed) and 0 are skipped.
		if (firstCollapsedChildIndex > 0) {
			View child = getChildAt(firstCollapsedChildIndex);
			child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

	public boolean isCollapsibleByView() {
		return firstCollapsibleView != null;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int paddingLeft = getPaddingLeft();
		int offsetLeft = paddingLeft;
		final int paddingTop = getPaddingTop();
		int offsetTop = paddingTop;

		// Takes the size from the spec when it is EXACTLY; under AT_MOST the current width is
		// capped by the spec.
		int measuredWidth = resolveSize(getWidth(), widthMeasureSpec);

		int height = 0;

		int rowsCount = 1;

		// initialize the number of lines
		if (!isCollapsibleByView()) {
			// With a firstCollapsibleView set, the limit is taken inside the loop instead.
			notCollapsibleCalculatedLines = notCollapsibleLines;
		}

		for (int index = 0; index < getChildCount(); index++) {
			final View child = getChildAt(index);

			if (child.getVisibility() != GONE) {
				// Children are measured with the parent's own specs, with no padding taken off.
				child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
						getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

				int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();

				if (child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
					DLog.w("a child width of MATCH_PARENT not supported in FlowLayout");
					// A MATCH_PARENT child counts as the full width, so it always takes a row to
					// itself.
					childWidth = measuredWidth;
				}
				int need = offsetLeft + childWidth;
				// Example: offsetLeft 150, child 100, paddingRight 10, width 250 gives 260 > 250,
				// so the child wraps.
				boolean wrap = (need + getPaddingRight()) > measuredWidth;

				// determine the number of lines (bounded) and the first collapsed child only take into account
				// not collapsed elements.

				// determine the item where collapsing will hide other items
				if (firstCollapsibleView == child) {
					isExpandable = true;
					notCollapsibleCalculatedLines = rowsCount;
				}

				// While collapsed, the collapsible view takes up no space and does not move
				// offsets.
				if (isExpanded || firstCollapsibleView != child) {
					if (wrap) {
						offsetLeft = paddingLeft;
						rowsCount++;
						// collapsed rows add no height
						if (isExpanded || rowsCount <= notCollapsibleCalculatedLines
								|| notCollapsibleCalculatedLines == 0) {
							offsetTop = (int) (spacingVertical + height + offsetTop);
						}
					}

					offsetLeft = (int) (offsetLeft + childWidth + spacingHorizontal);

					// The row height comes from the last child measured, not from the tallest
					// child in the row.
					height = childHeight;
				}

				// Once a row passes the limit, the layout can expand; while collapsed, measuring
				// stops there and later children are not measured.
				if (notCollapsibleCalculatedLines > 0 && rowsCount > notCollapsibleCalculatedLines) {
					isExpandable = true;
					if (!isExpanded) {
						break;
					}
				}
			}
		}

		// Example: two rows of 40 px with 24 px spacing give offsetTop 64, so the height is 104
		// plus the bottom padding.
		height += offsetTop;
		setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		final int paddingLeft = getPaddingLeft();
		int offsetLeft = paddingLeft;
		final int paddingTop = getPaddingTop();
		int offsetTop = paddingTop;

		// Width comes from the assigned bounds, so it matches the width just measured.
		final int measuredWidth = r - l;

		int height = 0;
		int rowsCount = 1;

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);

			if (child.getVisibility() != GONE) {
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();

				int need = offsetLeft + childWidth;
				boolean wrap = (need + getPaddingRight()) > measuredWidth;

				if (wrap) {
					offsetLeft = paddingLeft;
					offsetTop = (int) (spacingVertical + height + offsetTop);
					rowsCount++;
				}

				// While collapsed, the first child whose row passes the limit is recorded, and
				// neither it nor any later child is placed in this pass.
				if (!isExpanded && notCollapsibleCalculatedLines > 0 && rowsCount > notCollapsibleCalculatedLines) {
					firstCollapsedChildIndex = i;
					break;
				}

				// Each layout pass that meets these conditions adds a fade; alpha is set to 0
				// first so the child starts hidden until the fades play.
				if (getSystemAnimationDuration() > 0 && isAnimating && isExpanded && rowsCount > notCollapsibleCalculatedLines) {
					child.setAlpha(0f);
					ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(child, View.ALPHA, 0.f, 1.f);
					animations.add(fadeInAnimator);
				}

				child.layout(offsetLeft, offsetTop, offsetLeft + childWidth, offsetTop + childHeight);

				offsetLeft = (int) (offsetLeft + childWidth + spacingHorizontal);
				height = childHeight;
			}
		}
	}

	/**
	 * Writes each animated int into the view's height and sets the params again, which makes the
	 * view lay out again on every frame.
	 */
	private static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		public final View view;

		public LayoutHeightUpdateListener(final View view) {
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator valueAnimator) {
			final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = (int) valueAnimator.getAnimatedValue();
			view.setLayoutParams(layoutParams);
		}

	}
}
