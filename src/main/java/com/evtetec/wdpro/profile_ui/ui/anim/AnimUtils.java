/*
 * Builds Android property animations: vertical slide-with-bounce moves for a background view and
 * its companion views, and height expand and collapse animations. The two slide methods take an
 * offset equal to the view's negative measured height and an overshoot distance from a dimension
 * resource. They combine per-view animators from createBouncingTranslationYAnimation into an
 * AnimatorSet that the caller starts. Each bounce runs as two chained halves, and only the first
 * half is in the set. The second half is started from the first half's end callback, so listeners
 * on the returned set fire before the motion finishes.
 */
package com.evtetec.wdpro.profile_ui.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.anim.listener.ProfileBaseAnimatorListener;

@Deprecated
public class AnimUtils {

	public static final float ORIGIN_TRANSLATION = 0.0f;
	
	/**
	 * Total length in ms of each bouncing slide, split 80/20 between its two halves.
	 */
	public static final int DURATION_LONG = 500;
	public static final int DURATION_NORMAL = 350;
	/**
	 * Wait in ms before the companion views bounce while hiding.
	 */
	public static final long SECONDARY_VIEW_ANIMATION_DELAY = 500;

    public static final int DEGREE_0 = 0;
    public static final int DEGREE_45 = 45;

    /**
     * Animates the view hiding it from the upper side of the screen.
     *
     * @param lowerBackground view to hide.
     * @param bottomView other views bounced after a delay.
     *
     * @return AnimatorSet with the animation to execute. This gives the
     * possibility to add listeners outside this class.
     */
    public static AnimatorSet animateHideUpAnimationWithOthers(View lowerBackground,
                                                               Animator.AnimatorListener listener,
                                                               View... bottomView) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Reads the height from the last measure pass, so the view must already be measured. An
        // unmeasured view gives 0, and the background settles back where it started.
        final float backTile = -lowerBackground.getMeasuredHeight();

        final float bouncingOvershootTile = lowerBackground.getResources()
                .getDimension(R.dimen.additional_reveal_animation_translation);

        int percent = DURATION_LONG * 1;

        // The background goes from 0 to the overshoot, then to minus its height, so a 300 px view
        // ends 300 px above its laid-out place. The listener hears the end of that final move, not
        // the end of the returned set.
        final Animator lowerBackAnimation = createBouncingTranslationYAnimation(lowerBackground,
                0.0f, backTile, bouncingOvershootTile, percent, listener);

        AnimatorSet.Builder reveal = animatorSet.play(lowerBackAnimation);

        for (View view : bottomView) {
        	percent = DURATION_LONG * 1;
            // Companion views start and end at 0 and only swing to the overshoot, bouncing in
            // place 500 ms after the set starts.
            Animator animator = createBouncingTranslationYAnimation(view, 0, 0,
            		bouncingOvershootTile, percent, null);
                animator.setStartDelay(SECONDARY_VIEW_ANIMATION_DELAY);
                reveal.with(animator);
        }

        return animatorSet;
    }

    /**
     * Animates the view from above its position down into place, together with the other views.
     *
     * @param lowerBackground view to reveal.
     * @param bottomView other views animated along with it.
     *
     * @return AnimatorSet with the animation to execute. This gives the
     * possibility to add listeners outside this class.
     */
    public static AnimatorSet animateRevealDownAnimationWithOthers(View lowerBackground,
                                                                   Animator.AnimatorListener listener,
                                                                   View... bottomView) {

        lowerBackground.setVisibility(View.VISIBLE);

        // Measuring from the layout params gives a height before any layout pass. Fixed sizes are
        // measured exactly. MATCH_PARENT and WRAP_CONTENT, which are negative constants, are
        // measured unconstrained.
        lowerBackground.measure(toMeasureSpec(lowerBackground.getLayoutParams().width),
                toMeasureSpec(lowerBackground.getLayoutParams().height));

        AnimatorSet animatorSet = new AnimatorSet();

        final float backTile = -lowerBackground.getMeasuredHeight();

        final float bouncingOvershootTile = lowerBackground.getResources()
                .getDimension(R.dimen.additional_reveal_animation_translation);

        int percent = DURATION_LONG * 1;

        // The helper moves the background straight to minus its height, so it sits fully above its
        // place before the set starts. It then drops to the overshoot and settles at 0.
        final Animator lowerBackAnimation = createBouncingTranslationYAnimation(lowerBackground,
                backTile, 0.0f, bouncingOvershootTile, percent, listener);

        AnimatorSet.Builder reveal = animatorSet.play(lowerBackAnimation);

        for (View view : bottomView) {
        	percent = DURATION_LONG * 1;
            // Companions start from the background's offset and run with it, without delay.
            Animator animator = createBouncingTranslationYAnimation(view, backTile, 0,
            		bouncingOvershootTile, percent, null);
                reveal.with(animator);
        }

        return animatorSet;
    }    
        
    
    /**
     * For example, a layout size of 120 gives EXACTLY 120, while WRAP_CONTENT (-2) gives
     * UNSPECIFIED with size 0, letting the view report its natural size.
     */
    private static int toMeasureSpec(final int layoutSize) {
        return layoutSize >= 0
                ? View.MeasureSpec.makeMeasureSpec(layoutSize, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Writes each animated value as the view's layout height. It works only with int-valued
     * animators, because other value types fail the Integer cast.
     */
    public static class OnUpdateHeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    	
    	public View viewToAnimate;
    	
    	public OnUpdateHeightAnimationListener(final View viewToAnimate) {
    		this.viewToAnimate = viewToAnimate;
    	}

		@Override
		public void onAnimationUpdate(final ValueAnimator animation) {
			final Integer value = (Integer) animation.getAnimatedValue();
			// The view needs a ViewGroup parent, because each frame also resets the parent's
			// height to WRAP_CONTENT so the parent follows the child.
			final ViewGroup.LayoutParams params = viewToAnimate.getLayoutParams();
			params.height = value;
			viewToAnimate.setLayoutParams(params);
			((ViewGroup) viewToAnimate.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			viewToAnimate.setLayoutParams(params);
		}
		
	}
    
    /**
     * Animates linearly from 0 to the measured content height over DURATION_NORMAL (350 ms).
     */
    public static ValueAnimator createExpandHeightAnimation(final View view) {

		view.measure(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		final int targetHeight = view.getMeasuredHeight();

		final ValueAnimator animation = ValueAnimator
				.ofInt(0, targetHeight);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(DURATION_NORMAL);

		animation.addUpdateListener(new OnUpdateHeightAnimationListener(view));

		return animation;
	}
    
    /**
     * Creates a height animator to contract the view passed as parameter
     *
     * @param view
     *            to animate
     * @return the collapse animator
     */
    public static ValueAnimator createCollapseHeightAnimation(final View view) {

        // Starts from the last measured height. At the end the view is still VISIBLE, but its
        // height is 0.
        final int valueFrom = view.getMeasuredHeight();
        final int valueTo = 0;

        final ValueAnimator animation = ValueAnimator
                .ofInt(valueFrom, valueTo);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(DURATION_NORMAL);

        animation.addUpdateListener(new OnUpdateHeightAnimationListener(view));

        return animation;
    }

    public static ValueAnimator createBouncingTranslationYAnimation(final View affectedView,
                                                                    final float backTile,
                                                                    final float bottomForTile,
                                                                    final float bouncingOvershootTile,
                                                                    final int durationTotal,
                                                                    final Animator.AnimatorListener listener) {
        // Jumps the view to the start offset at once. The single-value animators below then take
        // their start from the view's current translation when they begin.
        affectedView.setTranslationY(backTile);
        
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(affectedView,
                View.TRANSLATION_Y, new float[] {bouncingOvershootTile});
        // With a durationTotal of 500, the first half takes 400 ms and the second half 100 ms.
        firstHalf.setDuration((int)(durationTotal * 0.8));
        firstHalf.setInterpolator(new AccelerateDecelerateInterpolator());

        // The second half is built only when the first half ends, so it belongs to no AnimatorSet.
        // Cancelling the set still ends the first half, so this callback starts the second half
        // anyway.
        firstHalf.addListener(new ProfileBaseAnimatorListener() {
        	
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(affectedView,
                        View.TRANSLATION_Y, new float[] {bottomForTile});
                secondHalf.setDuration((int)(durationTotal * 0.2));
                secondHalf.setInterpolator(new AccelerateDecelerateInterpolator());
                // The caller's listener goes only on the second half, so it hears the end of the
                // whole bounce.
                if (null != listener) {
                	secondHalf.addListener(listener);
                }
                secondHalf.start();
            }
        });

        return firstHalf;
    }    
}
