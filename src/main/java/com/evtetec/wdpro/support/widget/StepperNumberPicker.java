/*
 * A compound view that shows an integer between a minus button and a plus button, and every
 * constructor inflates the layout and wires the listeners. A click moves currentValue by one
 * inside [minValue, maxValue], slides the new number into the TextSwitcher from the side that
 * matches the step, updates whether each button is enabled, and then calls the optional click
 * listener. When the view is created it fades in as a whole; when that fade ends, the child views
 * are scaled to normal size and the stored value is shown. setDefaultValue only stores a value, so
 * the value appears when the fade finishes.
 */
package com.evtetec.wdpro.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.ViewUtil;

public class StepperNumberPicker extends RelativeLayout {

  /**
   * Durations in milliseconds for the fade of the whole view, each number slide, and the scaling
   * of the children after the fade.
   */
  public static final int FADE_ANIMATION_DURATION = 800;
  public static final int SLIDE_ANIMATION_DURATION = 150;
  public static final int ZOOM_ANIMATION_DURATION = 300;
  public static final float STARTING_ANIMATION_VALUE = 0F;
  public static final float ENDING_ANIMATION_VALUE = 1F;
  /**
   * The fade-in animates this view's alpha from 0 to 1.
   */
  public static final Property<View, Float> PROPERTY_NAME = View.ALPHA;

  public Button minusButton;
  public Button plusButton;
  public TextSwitcher numberTextView;
  public TextView displayText;

  /**
   * Set directly by setDefaultValue, by setValue when the value is not above maxValue, and by
   * single-step button clicks.
   */
  public int currentValue;
  public Animation plusIn;
  public Animation plusOut;
  public Animation minusIn;
  public Animation minusOut;
  /**
   * Both bounds are inclusive. Changing them does not recheck the button states until the next
   * click or setValue.
   */
  public int minValue = 0;
  public int maxValue = Integer.MAX_VALUE;
  public MinusButtonClickListener minusButtonClickListener;
  public PlusButtonClickListener plusButtonClickListener;

  public static final float NORMAL_SCALE = 1.0F;
  public static final int DEFAULT_VALUE = 0;

  public StepperNumberPicker(Context context) {
    super(context);
    createNumberPickerView(context);
  }

  public StepperNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    createNumberPickerView(context);
  }

  public StepperNumberPicker(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    createNumberPickerView(context);
  }

  private void createNumberPickerView(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.stepper_number_picker, this, true);
    minusButton = (Button) findViewById(R.id.minus_button);
    plusButton = (Button) findViewById(R.id.plus_button);
    numberTextView = (TextSwitcher) findViewById(R.id.content_text_view);
    displayText = (TextView) findViewById(R.id.display_text);
    // ViewSwitcher calls this factory for the two children it swaps between, so each one becomes
    // centered text in the large number style.
    numberTextView.setFactory(new ViewSwitcher.ViewFactory() {
      @Override
      public View makeView() {
        TextView myText = new TextView(context);
        myText.setGravity(Gravity.CENTER);
        myText.setTextAppearance(context, R.style.Avenir_Roman_LargeNumberPicker);
        return myText;
      }
    });
    // Plus slides the new number in from the right and the old one out to the left, and minus uses
    // the reverse platform pair, so the digits move in the direction of the step.
    plusIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
    plusOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
    minusIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
    minusOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
    minusIn.setDuration(SLIDE_ANIMATION_DURATION);
    minusOut.setDuration(SLIDE_ANIMATION_DURATION);
    plusIn.setDuration(SLIDE_ANIMATION_DURATION);
    plusOut.setDuration(SLIDE_ANIMATION_DURATION);
    // The listeners are attached before the fade starts, so the buttons already respond while the
    // view is still fading in.
    addButtonListeners();
    // Animate Fade in
    ObjectAnimator objectAnimator =
      ObjectAnimator.ofFloat(StepperNumberPicker.this, PROPERTY_NAME, STARTING_ANIMATION_VALUE,
                             ENDING_ANIMATION_VALUE);
    objectAnimator.setDuration(FADE_ANIMATION_DURATION);
    objectAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs only after the fade completes, so the stored value is drawn once the view is fully
        // visible.
        startComponentsAnimation();
      }
    });
    objectAnimator.start();
  }

  private void startComponentsAnimation() {
    // Each view property animation starts on its own without a start() call and scales the view
    // back to 1.0 over 300 ms.
    minusButton.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ZOOM_ANIMATION_DURATION);
    plusButton.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ZOOM_ANIMATION_DURATION);
    numberTextView.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ZOOM_ANIMATION_DURATION);
    // DEFAULT_VALUE is 0, so both branches yield currentValue; for example, after
    // setDefaultValue(5) the picker shows 5. This still goes through setValue, so a value above
    // maxValue is not shown.
    setValue(currentValue == 0 ? DEFAULT_VALUE : currentValue);
  }

  private void addButtonListeners() {
    minusButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A step is taken only above minValue. For example, with min 0 and value 1 the value
        // becomes 0 and the minus button is disabled.
        if (currentValue > minValue) {
          // The animations must be set before setText, because the switcher applies whichever
          // in/out pair is current at the moment it swaps.
          numberTextView.setInAnimation(minusIn);
          numberTextView.setOutAnimation(minusOut);
          currentValue--;
          numberTextView.setText(String.valueOf(currentValue));
          setPlusButtonState();
          setMinusButtonState();
        }
        // The listener is called after every click, whether or not the value changed.
        if(minusButtonClickListener != null) {
          minusButtonClickListener.onMinusButtonClicked();
        }
      }
    });
    plusButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The strict check against maxValue also keeps currentValue++ from overflowing when
        // maxValue is Integer.MAX_VALUE.
        if (currentValue < maxValue) {
          numberTextView.setInAnimation(plusIn);
          numberTextView.setOutAnimation(plusOut);
          currentValue++;
          numberTextView.setText(String.valueOf(currentValue));
          setPlusButtonState();
          setMinusButtonState();
        }
        if(plusButtonClickListener != null) {
          plusButtonClickListener.onPlusButtonClicked();
        }
      }
    });
  }

  private void setMinusButtonState() {
    // Enabled exactly when one more step down would stay within range.
    minusButton.setEnabled(currentValue > minValue);
  }

  private void setPlusButtonState() {
    plusButton.setEnabled(currentValue < maxValue);
  }

  public void changeMinusButtonBackground(int backgroundResId) {
    setViewBackground(minusButton, backgroundResId);
  }

  public void changePlusButtonBackground(int backgroundResId) {
    setViewBackground(plusButton, backgroundResId);
  }

  public TextSwitcher getNumberTextView() {
    return numberTextView;
  }

  public void addTextChangedListener(TextWatcher textWatcher) {
    // Registers on each child the switcher holds at call time, because setText alternates between
    // its two TextViews.
    for (int i = 0; i < numberTextView.getChildCount(); i++) {
      TextView textView = (TextView) numberTextView.getChildAt(i);
      textView.addTextChangedListener(textWatcher);
    }
  }

  /**
   * Only stores the bound; the current value and the button states are left as they are.
   */
  public void setMinValueSupported(final int minValue) {
    this.minValue = minValue;
  }

  public void setMaxValueSupported(final int maxValue) {
    this.maxValue = maxValue;
  }

  public int getValue() {
    return currentValue;
  }

  public void setValue(int value) {
    // A value above maxValue is ignored without any signal. There is no lower check, so
    // setValue(-3) with min 0 shows -3 with minus disabled and plus enabled.
    if (value <= maxValue) {
      // The swap uses the slide pair from the most recent click, if there was one.
      numberTextView.setText(String.valueOf(value));
      currentValue = value;
      setMinusButtonState();
      setPlusButtonState();
    }
  }

  public void setDisplayText(String displayTextValue) {
    displayText.setText(displayTextValue);
  }

  public void setDefaultValue(int defaultValue) {
    // Neither the text nor the buttons change here; startComponentsAnimation shows the value when
    // the fade-in ends.
    currentValue = defaultValue;
  }

  public TextView getDisplayText() {
    return displayText;
  }

  public void setMinusButtonClickListener(MinusButtonClickListener minusButtonClickListener) {
    this.minusButtonClickListener = minusButtonClickListener;
  }

  public void setPlusButtonClickListener(PlusButtonClickListener plusButtonClickListener) {
    this.plusButtonClickListener = plusButtonClickListener;
  }

  public void setViewBackground(View view, int backgroundId) {
    // Resolves the resource through ViewUtil with this view's context and replaces the whole
    // background of the given view.
    Drawable background = ViewUtil.getDrawable(getContext(), backgroundId);
    view.setBackground(background);
  }

  /**
   * Called after each click of the matching button, after any change to the value.
   */
  public interface PlusButtonClickListener {

    void onPlusButtonClicked();
  }

  public interface MinusButtonClickListener {

    void onMinusButtonClicked();
  }
}
