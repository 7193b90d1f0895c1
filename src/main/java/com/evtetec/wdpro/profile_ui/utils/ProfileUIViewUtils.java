/*
 * Stateless view helpers for the profile screens: soft keyboard control, text, colour and image
 * setting, gathering field errors into one accessibility message, fade animations, and animated
 * expand and collapse. The expand and collapse methods build animators through AnimUtils and
 * attach one of the two listener adapters defined here. Those adapters make the view visible when
 * the animation starts, so the change can be seen, and set its final visibility when it ends.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.util.AnimUtils;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.List;

public class ProfileUIViewUtils {

  public static final int EXTRA_RENDERED_VIEWS = 2;
  public static final int FADEOUT_INVISIBLE = 0;
  public static final int FADEOUT_VISIBLE = 1;

  /**
   * A null window is ignored, so callers may pass the result of a getWindow() call that can return
   * null.
   */
  public static void setSoftInputStateHidden(Window window){
    if(window != null){
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
  }

  public static void setSoftInputStateVisible(Window window){
    if(window != null){
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }

  public static void showKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Shows the keyboard for the focused field in the view (callers pass a field's wrapper after
    // focusing its edit text) and leaves it shown if already visible. SHOW_FORCED keeps it up
    // until it is hidden explicitly.
    View focused = view.findFocus();
    imm.showSoftInput(focused != null ? focused : view, InputMethodManager.SHOW_FORCED);
  }

  /**
   * Null or empty text hides the view with GONE so it takes no layout space; any other text makes
   * it visible.
   */
  public static void setText(TextView textView, String value) {
    int visibility = TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE;
    textView.setText(value);
    textView.setVisibility(visibility);
  }

  /**
   * With no invalid fields the builder is left untouched and an empty string is returned.
   * Otherwise each field adds the alert prefix (with a separator) and its last error, and the
   * builder's whole text is returned, including anything it already held.
   */
  public static String extractErrorMessages(ContentDescriptionBuilder errorMessageDescription,
      List<? extends AbstractFloatLabelTextField> invalidFields) {
    if ((invalidFields == null) || invalidFields.isEmpty()) {
      return "";
    }
    for (AbstractFloatLabelTextField textField : invalidFields) {
      errorMessageDescription.appendWithSeparator(R.string.accessibility_alert_prefix);
      errorMessageDescription.append(textField.getLastFiredErrorMessage());
    }
    return errorMessageDescription.toString();
  }

  /**
   * The drawable is resolved with the application context's theme rather than the theme of the
   * ImageView's own context.
   */
  public static void setImageDrawable(ImageView imageView, int resId) {
    imageView.setImageDrawable(imageView.getContext().getResources()
        .getDrawable(resId, imageView.getContext().getApplicationContext().getTheme()));
  }

  /**
   * Animates the view's alpha property from 0 to 1 over duration milliseconds; the animator is
   * returned unstarted.
   */
  public static ObjectAnimator getFadeInAnimation(View view, int duration) {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    objectAnimator.setDuration(duration);
    return objectAnimator;
  }

  public static ObjectAnimator getFadeOutAnimation(View view, int duration) {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
    objectAnimator.setDuration(duration);
    return objectAnimator;
  }

  /**
   * View-animation variant for View.startAnimation; the accelerate interpolator makes the fade
   * start slowly and speed up.
   */
  public static Animation getFadeInAnimation(int duration) {
    Animation fadeInAnim = new AlphaAnimation(0f, 1f);
    fadeInAnim.setInterpolator(new AccelerateInterpolator());
    fadeInAnim.setDuration(duration);
    return fadeInAnim;
  }

  /**
   * Mirror of the fade-in above, going from fully opaque to transparent.
   */
  public static Animation getFadeOutAnimation(int duration) {
    //Android animation: AlphaAnimation(from, to)
    AlphaAnimation fadeInAnim = new AlphaAnimation(1f, 0f);
    fadeInAnim.setInterpolator(new AccelerateInterpolator());
    fadeInAnim.setDuration(duration);
    return fadeInAnim;
  }

  public static void setTextAppearance(View view, int textAppearanceResId) {
    // Throws IllegalArgumentException for any view that is not a TextView.
    Preconditions.checkArgument(view instanceof TextView, "The given View must be or inherit from TextView");
    ((TextView) view).setTextAppearance(textAppearanceResId);
  }

  /**
   * Shows the resource message as a one-time error on the field and asks the parent to bring the
   * field into view. It then reports the same text to analytics as a user alert.
   */
  public static void showAndTrackPasswordInlineError(final AnalyticsHelper analyticsHelper,
      final int errorInlineMessageResId, final FloatLabelTextField textField) {
    final Resources resources = textField.getResources();
    final String messageToShow = resources.getString(errorInlineMessageResId);
    textField.showOneTimeError(messageToShow);
    textField.getParent().requestChildFocus(textField, textField);
    // Analytics trackAction
    analyticsHelper
        .trackAction("User Alert", Maps.immutableEntry("alert.message", messageToShow), AnalyticsConstants.USER_ALERT_TITLE_MESSAGE_ENTRY);
  }

  /**
   * colorResId is a colour resource id, not a colour value; it is resolved against the view's own
   * context.
   */
  public static void setTextColor(TextView textView, int colorResId) {
    textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
  }

  /**
   * Both callbacks force VISIBLE, so the view is shown while an expansion runs and stays shown
   * afterwards.
   */
  public static AnimatorListenerAdapter getAnimatorListenerAdapter(final View targetView) {
    return new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (targetView.getVisibility() != View.VISIBLE) {
          targetView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (targetView.getVisibility() != View.VISIBLE){
          targetView.setVisibility(View.VISIBLE);
        }
      }
    };
  }

  /**
   * Forcing VISIBLE at the start lets the collapse be seen; at the end the caller's target (for
   * example GONE or INVISIBLE) is applied.
   */
  public static AnimatorListenerAdapter getAnimatorListenerAdapter(final View targetView, final int targetVisibility) {
    return new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (targetView.getVisibility() != View.VISIBLE) {
          targetView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (targetView.getVisibility() != targetVisibility){
          targetView.setVisibility(targetVisibility);
        }
      }
    };
  }

  public static void animateExpand(final View targetView) {
    AnimatorSet animatorSet = AnimUtils.createExpandByFadingInAnimation(targetView);
    animatorSet.addListener(getAnimatorListenerAdapter(targetView));
    animatorSet.start();
  }

  /**
   * Expands the view by animating its height; falls back to a fade-in expansion
   * when the given height is not positive.
   */
  public static void animateExpand(final View targetView, final int heightToExpand) {
    // A zero or negative height falls back to the fade-in expansion instead of a height animation.
    if(heightToExpand <= 0){
      animateExpand(targetView);
      return;
    }
    ValueAnimator animator  = AnimUtils.createExpandHeightAnimation(targetView, heightToExpand);
    animator.addListener(getAnimatorListenerAdapter(targetView));
    animator.start();
  }

  public static void animateCollapse(final View targetView, final int targetVisibility) {
    // Returns early when the view already has the target visibility, so a collapsed view does not
    // flash visible and fade out again.
    if(targetView.getVisibility() == targetVisibility){
      return;
    }
    AnimatorSet animatorSet = AnimUtils.createCollapseByFadingOutAnimation(targetView);
    animatorSet.addListener(getAnimatorListenerAdapter(targetView, targetVisibility));
    animatorSet.start();
  }
}
