/*
 * Animates a card flip in two halves on a ViewGroup whose child 0 is the front face and child 1
 * the back face. flipCard turns the card to a mid angle while shrinking it to 0.4 scale and 0.4
 * alpha. When that set ends, FlipAnimationListener swaps which child is visible and jumps the
 * rotation to the other side's mid angle. It then runs the reverse half back to rotation 0, full
 * scale and full alpha, while also animating the layout height from the old measured height to the
 * one measured at the next pre-draw. An optional notifier is told which face became visible.
 */
package com.evtetec.wdpro.support.util.annimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class FlipCardAnimationUtils {

   /**
    * Each half uses this duration, so a whole flip takes about 300 ms plus the wait for the next
    * pre-draw.
    */
   public static final long ANIMATION_DURATION_MS = 150L;
   public static final float ALPHA_PERCENTAGE = 0.4F;
   public static final float SCALE_X_PERCENTAGE = 0.4F;
   public static final float SCALE_Y_PERCENTAGE = 0.4F;
   /**
    * Used as the end value for scale as well as alpha in the reverse half, restoring both to 1.
    */
   public static final float ALPHA_START_VALUE = 1F;
   public static final float TOTAL_SCALE = 1F;
   public static final float CENTER_DIVIDER = 2F;
   public static final float CARD_POSITION = 0F;
   /**
    * The front reappears turned to 90 degrees and the back to -90, and each then rotates to
    * CARD_POSITION.
    */
   public static final float MID_FLIP_FRONT_OF_CARD_POSITION = 90f;
   public static final int FRONT_OF_CARD_INDEX = 0;
   public static final int BACK_OF_CARD_INDEX = 1;

   public static final float MID_FLIP_BACK_OF_CARD_POSITION = -90f;
   /**
    * May be null; the listener checks before each call.
    */
   public final FlippedViewVisibilityNotifier flippedViewVisibilityNotifier;

   public FlipCardAnimationUtils(final FlippedViewVisibilityNotifier flippedViewVisibilityNotifier) {
      this.flippedViewVisibilityNotifier = flippedViewVisibilityNotifier;
   }

   /**
    * performs a double flip card animation
    * @param rotationFrom starting Y rotation of the card
    * @param rotationTo Y rotation at the middle of the flip
    * @param view card holding the front view at index 0 and the back view at index 1
    */
   public void flipCard(final float rotationFrom, final float rotationTo, final ViewGroup view) {

      // Centres the pivot so the card turns about its vertical midline; if the view is not yet
      // measured, the width is 0 and so is the pivot.
      view.setPivotX(view.getMeasuredWidth() / CENTER_DIVIDER);

      view.setScaleX(TOTAL_SCALE);

      view.setScaleY(TOTAL_SCALE);

      // The rotation animator below is given only an end value, so it starts from the current
      // rotation; setting it here makes rotationFrom the start.
      view.setRotationY(rotationFrom);

      final ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotationY", rotationTo);
      rotateAnimator.setInterpolator(new LinearInterpolator());

      final ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", SCALE_X_PERCENTAGE);
      scaleAnimatorX.setInterpolator(new DecelerateInterpolator());
      final ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", SCALE_Y_PERCENTAGE);
      scaleAnimatorY.setInterpolator(new DecelerateInterpolator());
      final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", ALPHA_PERCENTAGE);
      alphaAnimator.setInterpolator(new LinearInterpolator());

      final AnimatorSet animation = new AnimatorSet();
      animation.playTogether(rotateAnimator, scaleAnimatorX, scaleAnimatorY, alphaAnimator);
      // A new listener is made for each flip, so it holds the children present at this call.
      animation.setDuration(ANIMATION_DURATION_MS).addListener(new FlipAnimationListener(view, flippedViewVisibilityNotifier));

      animation.start();

   }

   public enum CurrentVisibleSide {
      BACK, FRONT;
   }


   private static class FlipAnimationListener extends AnimatorListenerAdapter {

      public final ViewGroup view;
      public final View front;
      public final View back;
      public final FlippedViewVisibilityNotifier flippedViewVisibilityNotifier;
      /**
       * Kept as fields because the pre-draw callback reads them after this method has returned.
       */
      public int finalHeight;
      public int initialHeight;

      public FlipAnimationListener(final ViewGroup view, final FlippedViewVisibilityNotifier flippedViewVisibilityNotifier) {
         this.view = view;
         this.front = view.getChildAt(FRONT_OF_CARD_INDEX);
         this.back = view.getChildAt(BACK_OF_CARD_INDEX);
         this.flippedViewVisibilityNotifier = flippedViewVisibilityNotifier;
      }

      @Override
      public void onAnimationEnd(final Animator animation) {

         // Only VISIBLE counts as showing the front; a GONE or INVISIBLE front is treated as the
         // back showing, so the front is shown next.
         if (front.getVisibility() == View.VISIBLE) {
            front.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            back.requestFocus();
            // Jumps straight to the back's mid angle so the second half turns from -90 to 0.
            view.setRotationY(MID_FLIP_BACK_OF_CARD_POSITION);
            if (flippedViewVisibilityNotifier != null) {
               flippedViewVisibilityNotifier.onViewVisibilityChanged(view, CurrentVisibleSide.BACK);
            }
         } else {
            back.setVisibility(View.GONE);
            front.setVisibility(View.VISIBLE);
            front.requestFocus();
            view.setRotationY(MID_FLIP_FRONT_OF_CARD_POSITION);
            if (flippedViewVisibilityNotifier != null) {
               flippedViewVisibilityNotifier.onViewVisibilityChanged(view, CurrentVisibleSide.FRONT);
            }
         }

         final float newPixelRotate = view.getMeasuredWidth() / CENTER_DIVIDER;

         view.setPivotX(newPixelRotate);
         // The reverse animators have only end values, so these set their start values to where
         // the first half ended.
         view.setScaleX(SCALE_X_PERCENTAGE);
         view.setScaleY(SCALE_Y_PERCENTAGE);
         view.setAlpha(ALPHA_PERCENTAGE);

         final ObjectAnimator rotateAnimatorReverse = ObjectAnimator.ofFloat(view, "rotationY",
               CARD_POSITION);
         rotateAnimatorReverse.setInterpolator(new LinearInterpolator());

         final ObjectAnimator scaleAnimatorReverseX = ObjectAnimator.ofFloat(view, "scaleX", ALPHA_START_VALUE);
         scaleAnimatorReverseX.setInterpolator(new AccelerateInterpolator());
         final ObjectAnimator
               scaleAnimatorReverseY = ObjectAnimator.ofFloat(view, "scaleY", ALPHA_START_VALUE);
         scaleAnimatorReverseY.setInterpolator(new AccelerateInterpolator());
         final ObjectAnimator alphaAnimatorReverse = ObjectAnimator.ofFloat(view, "alpha", ALPHA_START_VALUE);
         alphaAnimatorReverse.setInterpolator(new LinearInterpolator());

         final AnimatorSet reverseAnimation = new AnimatorSet();

         // Read before the layout pass for the swapped child runs, so it still holds the old
         // face's height.
         initialHeight = view.getMeasuredHeight();

         final ViewTreeObserver observer = view.getViewTreeObserver();

         // Waits for the next pre-draw, when layout for the newly visible child is done; e.g. a
         // 200 px front and a 300 px back animate height 200 to 300.
         observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

               finalHeight = view.getMeasuredHeight();

               final ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, finalHeight);
               heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                  @Override
                  public void onAnimationUpdate(final ValueAnimator animation) {
                     final Integer value = (Integer) animation.getAnimatedValue();
                     final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                     // Setting a fixed height each frame requests a new layout at that size.
                     layoutParams.height = value.intValue();
                     view.setLayoutParams(layoutParams);
                  }
               });
               heightAnimator.addListener(new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                     ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                     // Back to WRAP_CONTENT once done, so later content changes can resize the
                     // card again.
                     layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                     view.setLayoutParams(layoutParams);
                  }
               });
               heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

               // All five animators run in parallel with the same duration.
               reverseAnimation.playTogether(rotateAnimatorReverse, scaleAnimatorReverseX, scaleAnimatorReverseY,
                     alphaAnimatorReverse, heightAnimator);
               reverseAnimation.setDuration(ANIMATION_DURATION_MS);
               reverseAnimation.start();

               // Removed on the first call so the reverse half starts only once.
               observer.removeOnPreDrawListener(this);
               // Returning false cancels this draw pass; the result is false unless the measured
               // height differs from finalHeight read above.
               return view.getMeasuredHeight() != finalHeight;
            }
         });

      }
   }

   /**
    * Called once per flip, after the swap, with the card and the face now showing.
    */
   public interface FlippedViewVisibilityNotifier {
      void onViewVisibilityChanged(final View flippedView, final CurrentVisibleSide currentVisibleSide);
   }


}
