package com.evtetec.wdpro.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.ViewUtil;

/**
 * Loader mechanism.
 */
public class Loader extends RelativeLayout {
  public ProgressWheel spinnerImageView;
  public ImageView warningImageView;
  public TextView textView;

  public String message;
  public int loaderMessageStyle;
  public int loaderMessageFont;
  public int distanceToBottom;
  public int loaderImageMarginTopText;
  public int loaderSize;

  public boolean customLayoutParams = false;

  /**
   * padding is used as pixels in the order left, top, right, bottom and must hold at least four
   * entries; only distanceToBottomInDp is converted from dp.
   */
  public Loader(Context context, int distanceToBottomInDp, int[] padding) {
    super(context);
    distanceToBottom =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, distanceToBottomInDp, context.getResources()
            .getDisplayMetrics());
    loaderImageMarginTopText = context.getResources().getDimensionPixelSize(R.dimen.loader_image_margin_top);
    loaderSize = context.getResources().getDimensionPixelSize(R.dimen.loader_width);
    // Created before initialize(), which sets its layout params and adds it as a child.
    spinnerImageView = new ProgressWheel(getContext());
    loaderMessageStyle = R.style.Avenir_Roman_B2_D;
    loaderMessageFont = R.font.avenir_roman;

    // In edit mode no padding is applied and no children are added, so textView and
    // warningImageView stay null.
    if (!isInEditMode()) {
      initializeCustomPadding(padding);
      initialize();
    }
  }

  public Loader(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Loader, 0, 0);
    message = a.getString(R.styleable.Loader_loader_message);
    loaderMessageStyle = a.getResourceId(R.styleable.Loader_loader_message_style, R.style.Avenir_Roman_B2_D);
    loaderMessageFont = a.getResourceId(R.styleable.Loader_loader_message_font, R.font.avenir_roman);
    distanceToBottom = a.getDimensionPixelSize(R.styleable.Loader_distance_to_bottom, 0);
    loaderImageMarginTopText =
        a.getDimensionPixelSize(R.styleable.Loader_loader_image_margin_top, getResources().getDimensionPixelSize(
            R.dimen.loader_image_margin_top));
    loaderSize =
        a.getDimensionPixelSize(R.styleable.Loader_progress_wheel_size, getResources().getDimensionPixelSize(
            R.dimen.loader_width));

    spinnerImageView = new ProgressWheel(context, attrs);

    if (!isInEditMode()) {
      // Reads from the TypedArray, so it must run before recycle().
      initializeCustomPadding(a);
      initialize();
    }
    a.recycle();
  }

  /**
   * Creates an animation for scaling on X and Y coordinates
   * 
   * @param view
   *          View that should be scaled
   * @param fromScale
   *          scale from value
   * @param toScale
   *          scale to value
   * @param duration
   *          duration of the animation in milliseconds
   * @return animation that anyone has to call the start() method to make it run
   */
  private AnimatorSet getScalingAnimatorSet(View view, float fromScale, float toScale, int duration) {
    AnimatorSet scaleAnimatorSet = new AnimatorSet();
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
    scaleAnimatorSet.playTogether(scaleX, scaleY);
    scaleAnimatorSet.setDuration(duration);
    return scaleAnimatorSet;
  }

  /**
   * Initialize the needed views and layout params
   */
  private void initialize() {
    // The default top padding is applied only when no custom padding was set, which is why the
    // padding step runs first.
    if (!customLayoutParams) {
      setPadding(0, getResources().getDimensionPixelSize(R.dimen.loader_padding_top), 0, 0);
    }

    // centering text
    RelativeLayout.LayoutParams textViewParams =
        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    textView = new TextView(getContext());
    textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // The text view needs an id so the spinner can be placed BELOW it.
    ViewUtil.setIdToView(textView);

    textView.setTextAppearance(getContext(), loaderMessageStyle);
    textView.setTypeface(ResourcesCompat.getFont(getContext(), loaderMessageFont));
    textView.setGravity(Gravity.CENTER);
    textView.setLayoutParams(textViewParams);
    if (message != null) {
      textView.setText(message);
    }

    // centering loader image
    RelativeLayout.LayoutParams imageParams =
        new RelativeLayout.LayoutParams(loaderSize, loaderSize);
    // The gap above the spinner is added only when a message exists.
    if (message != null) {
      imageParams.setMargins(0, loaderImageMarginTopText, 0, 0);
    }

    imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    imageParams.addRule(RelativeLayout.BELOW, textView.getId());
    spinnerImageView.setLayoutParams(imageParams);
    ViewUtil.setIdToView(spinnerImageView);

    warningImageView = new ImageView(getContext());
    // The warning image shares the spinner's params object, so later margin changes to one also
    // apply to the other.
    warningImageView.setLayoutParams(imageParams);
    warningImageView.setVisibility(View.GONE);
    warningImageView.setImageResource(R.drawable.ic_alert_gray_big);

    // Zero-width spacer below the spinner that reserves distanceToBottom pixels at the bottom.
    RelativeLayout.LayoutParams distanceToBottomParams =
        new RelativeLayout.LayoutParams(0, distanceToBottom);
    distanceToBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    distanceToBottomParams.addRule(RelativeLayout.BELOW, spinnerImageView.getId());
    View distanceToBottomView = new View(getContext());
    distanceToBottomView.setLayoutParams(distanceToBottomParams);

    addView(textView);
    addView(spinnerImageView);
    addView(warningImageView);
    addView(distanceToBottomView);
  }

  /**
   * Initialize the padding of the loader from a TypedArray that may contain
   * declarations on the xml or not.
   *
   * @param a TypedArray with possible padding attributes declared in the xml.
   */
  private void initializeCustomPadding(TypedArray a) {
    if (a == null) {
      return;
    }
    // A single padding attribute wins over the per-side ones.
    if (a.hasValue(R.styleable.Loader_padding)) {
      int[] customPadding = new int[4];
      int padding = a.getDimensionPixelSize(R.styleable.Loader_padding, 0);
      for (int i = 0 ; i < customPadding.length ; i++) {
        customPadding[i] = padding;
      }
      initializeCustomPadding(customPadding);
    } else {
      boolean hasValue[] = new boolean[4];
      hasValue[0] = a.hasValue(R.styleable.Loader_padding_left);
      hasValue[1] = a.hasValue(R.styleable.Loader_padding_top);
      hasValue[2] = a.hasValue(R.styleable.Loader_padding_right);
      hasValue[3] = a.hasValue(R.styleable.Loader_padding_bottom);
      // With no padding attribute at all, customLayoutParams stays false and the default top
      // padding applies; unset sides default to 0.
      if (hasValue[0] || hasValue[1] || hasValue[2] || hasValue[3]) {
        int[] customPadding = new int[4];
        customPadding[0] = a.getDimensionPixelSize(R.styleable.Loader_padding_left, 0); // left
        customPadding[1] = a.getDimensionPixelSize(R.styleable.Loader_padding_top, 0); // top
        customPadding[2] = a.getDimensionPixelSize(R.styleable.Loader_padding_right, 0); // right
        customPadding[3] = a.getDimensionPixelSize(R.styleable.Loader_padding_bottom, 0); // bottom

        initializeCustomPadding(customPadding);
      }
    }
  }

  /**
   * Initialize the padding of the loader from an int array.
   *
   * @param paddings int array with possible padding values.
   */
  private void initializeCustomPadding(int[] paddings) {
    // Sets the flag so initialize() does not overwrite this padding.
    this.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
    customLayoutParams = true;
  }

  /**
   * Change the progress wheel size.
   *
   * @param newSizeFactor the new size factor of the progress wheel
   */
  public void changeProgressWheelSizeFactor(float newSizeFactor) {
    spinnerImageView.changeSizeFactor(newSizeFactor);
  }

  /**
   * Closes the loader by scaling the complete layout up a little and then down to zero.
   * 
   * @param listener
   *          to be notified once the closing animation was finished.
   */
  public void close(AnimatorListenerAdapter listener) {
    // no popping, so we scale up just a little bit before scaling down to zero
    AnimatorSet scaleUpAnimatorSet = getScalingAnimatorSet(this, 1.0f, 1.05f, 200);
    AnimatorSet scaleDownZeroAnimatorSet = getScalingAnimatorSet(this, 1.05f, 0.0f, 400);

    AnimatorSet completeClosingAnimatorSet = new AnimatorSet();
    // 600 ms in total: 200 ms up to 1.05, then 400 ms down to 0; the listener is on the combined
    // set, so it is notified once, after both.
    completeClosingAnimatorSet.playSequentially(scaleUpAnimatorSet, scaleDownZeroAnimatorSet);
    completeClosingAnimatorSet.addListener(listener);

    completeClosingAnimatorSet.start();
  }

  /**
   * Sets a new message to the loader
   * 
   * @param message the message to show; null is ignored
   */
  public void setMessage(String message) {
    if (message != null) {
      textView.setText(message);
      // the spinner needs the top margin used when a message is shown
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spinnerImageView.getLayoutParams();
      params.setMargins(0, loaderImageMarginTopText, 0, 0);
      spinnerImageView.invalidate();
      textView.invalidate();
    }
  }

  /**
   * The warning image is not changed here and keeps its own visibility.
   */
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    spinnerImageView.setVisibility(visibility);
    textView.setVisibility(visibility);
  }

  /**
   * Animates the loader to a failure state with a new message.
   * 
   * @param message
   *          error message that will replace the current loader message
   */
  public void showFailure(String message) {
    int margins = 0;

    if (message != null) {
      textView.setText(message);
      // with a message the warning image gets a top margin
      margins = getResources().getDimensionPixelOffset(R.dimen.loader_warning_margin_bottom);
    }

    final RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) spinnerImageView.getLayoutParams();
    params.setMargins(0, margins, 0, 0);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);

    // no popping, so we scale just a little bit first
    AnimatorSet scaleUpAnimatorSet = getScalingAnimatorSet(spinnerImageView, 1.0f, 1.05f, 200);
    AnimatorSet scaleDownZeroAnimatorSet = getScalingAnimatorSet(spinnerImageView, 1.05f, 0.0f, 400);

    AnimatorSet completeScaleDown = new AnimatorSet();
    completeScaleDown.playSequentially(scaleUpAnimatorSet, scaleDownZeroAnimatorSet);

    AnimatorSet scaleUpAnimatorSetFailure =
        getScalingAnimatorSet(warningImageView, 1.05f, 1.00f, 200);
    AnimatorSet scaleDownZeroAnimatorSetFailure =
        getScalingAnimatorSet(warningImageView, 0.0f, 1.05f, 400);

    final AnimatorSet completeScaleUp = new AnimatorSet();
    completeScaleUp.playSequentially(scaleDownZeroAnimatorSetFailure, scaleUpAnimatorSetFailure);

    // The spinner is swapped for the warning image only after it has shrunk to 0, then the warning
    // image grows.
    completeScaleDown.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        spinnerImageView.setLayoutParams(params);
        warningImageView.setLayoutParams(params);
        spinnerImageView.setVisibility(GONE);
        warningImageView.setVisibility(VISIBLE);

        completeScaleUp.start();
      }
    });

    completeScaleDown.start();
  }

  @Override
  public float getPivotX() {
    // Scaling this layout uses the spinner's pivot values.
    return spinnerImageView.getPivotX();
  }

  @Override
  public float getPivotY() {
    return spinnerImageView.getPivotY();
  }

  /**
   * Fades out the failure text and warning image, and after that the progress wheel is scaled in again.
   */
  public void retry() {
    ObjectAnimator textViewFadeOutAnimator =
        ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
    ObjectAnimator warningFadeOutAnimator =
        ObjectAnimator.ofFloat(warningImageView, "alpha", 1f, 0f);

    AnimatorSet retryAnimatorSet = new AnimatorSet();
    retryAnimatorSet.playTogether(textViewFadeOutAnimator, warningFadeOutAnimator);
    retryAnimatorSet.setDuration(300);
    retryAnimatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        warningImageView.setVisibility(GONE);
        // Alpha is restored after the fade so a later showFailure shows the image again.
        warningImageView.setAlpha(1f);
        getScalingAnimatorSet(spinnerImageView, 0f, 1f, 100).start();
        spinnerImageView.reset();
        spinnerImageView.setVisibility(VISIBLE);
        // Restores the message field, which only the XML attribute sets; text passed to setMessage
        // or showFailure is not kept.
        textView.setText(message);
        textView.setAlpha(1f);
        super.onAnimationEnd(animation);
      }
    });

    retryAnimatorSet.start();
  }
}
