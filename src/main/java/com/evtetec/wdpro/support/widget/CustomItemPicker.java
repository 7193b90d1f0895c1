/*
 * Builds a counter widget from an inflated layout: a minus button, a plus button, a TextSwitcher
 * showing the count, and name and description labels. A button click moves numberOfItems by one
 * and clamps it through validateItemRange, which also enables or disables each button at the
 * bounds. The switcher then slides to the new value, and the optional delegate listener is told.
 * Accessibility delegates on both buttons rebuild content descriptions from the count, the plurals
 * resource and the item name. New bounds from setMinItemNumber or setMaxItemNumber apply only at
 * the next validateItemRange, which runs on a click or in initializeValue.
 */
package com.evtetec.wdpro.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.AnimUtils;

import com.google.common.base.Strings;

public class CustomItemPicker extends LinearLayout {

   /**
    * Minimum width, in ems, of each TextView the switcher factory creates, so a one-digit count
    * still keeps a fixed width.
    */
   public static final int CONTENT_TEXT_VIEW_EMS = 1;

   public static final int FADE_ANIMATION_DURATION = 200;

   public static final float COMPLETE_ALPHA = 1F;

   public static final float ZERO_ALPHA = 0F;

   public static final float ZERO_SCALE = 0F;

   public static final float NORMAL_SCALE = 1F;

   public static final int ZOOM_ANIMATION_DURATION = 300;

   public static final int MIN_NUMBER_OF_ITEMS = 0;

   public static final int SLIDE_ANIMATION_DURATION = 150;

   public Button minusButton;

   public Button plusButton;

   public TextSwitcher contentTextView;

   public TextView itemName;

   public TextView itemDescription;

   /**
    * Lower bound enforced by validateItemRange; the minus button is disabled once the count
    * reaches it.
    */
   public int minItemNumber = MIN_NUMBER_OF_ITEMS;

   /**
    * Upper bound, unbounded by default; the plus button is disabled once the count reaches it.
    */
   public int maxItemNumber = Integer.MAX_VALUE;

   /**
    * Slide animations handed to the TextSwitcher before each setText; the plus pair is used for
    * increments and the minus pair for decrements.
    */
   public Animation plusIn;

   public Animation plusOut;

   public Animation minusIn;

   public Animation minusOut;

   /**
    * Single delegate called after a successful plus or minus click with the clicked button as its
    * view; it may be null.
    */
   public OnClickListener delegateClickListener;

   /**
    * Text appearance resource for the switcher's TextViews, read from XML in the constructor and
    * used by the factory.
    */
   public int contentTextStyle;

   /**
    * Current count; it starts at 0 and validateItemRange keeps it within
    * minItemNumber..maxItemNumber.
    */
   public int numberOfItems;

   /**
    * Plurals resource used for every spoken quantity; getQuantityString picks its form from the
    * current count.
    */
   public int pluralsRes = R.plurals.items;

   /**
    * Optional spoken item name; when it is null or empty, getItemName uses the visible itemName
    * text instead.
    */
   public String itemContentDescription;

   public CustomItemPicker(final Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.custom_items_picker, this, true);

      // The style must be read before setFactory, because ViewSwitcher.setFactory builds both
      // child views at once and the factory reads contentTextStyle.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomItemPickerView, 0, 0);
      contentTextStyle = a.getResourceId(R.styleable.CustomItemPickerView_contentTextAppearance,
            R.style.Avenir_Roman_LargeNumberPicker);
      a.recycle();

      minusButton = (Button) this.findViewById(R.id.minus_button);
      plusButton = (Button) this.findViewById(R.id.plus_button);
      contentTextView = (TextSwitcher) this.findViewById(R.id.content_text_view);
      itemName = (TextView) this.findViewById(R.id.item_name);
      itemDescription = (TextView) this.findViewById(R.id.item_description);

      contentTextView.setFactory(new ViewSwitcher.ViewFactory() {

         @Override
         public View makeView() {
            TextView myText = new TextView(context);
            myText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            myText.setTextAppearance(context, contentTextStyle);
            myText.setMinEms(CONTENT_TEXT_VIEW_EMS);
            return myText;
         }
      });

      // Order matters: the animations and listeners need the views found above. validateItemRange
      // then sets the starting button states; with a count of 0 and a minimum of 0, minus starts
      // disabled and plus enabled.
      initAnimations();
      initListeners();
      validateItemRange();

   }

   private String getItemName() {
      String result = null;
      // When Strings.isNullOrEmpty holds for itemContentDescription, the visible item name text is used instead.
      if (Strings.isNullOrEmpty(itemContentDescription)) {
         result = itemName.getText().toString();
      } else {
         result = itemContentDescription;
      }

      return result;
   }

   /**
    * The count is passed both as the quantity that picks the plural form and as the format
    * argument, so a count of 3 picks the plural form and fills its placeholder with 3.
    */
   private String getItemsQuantity() {
      return getResources().getQuantityString(pluralsRes, getValue(), getValue());
   }

   private void initAnimations() {
      Context context = getContext();

      this.plusIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
      this.plusOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);

      // The minus pair uses the platform slide animations and the plus pair uses the app's own;
      // all four are forced to SLIDE_ANIMATION_DURATION below.
      this.minusIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
      this.minusOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);

      this.minusIn.setDuration(SLIDE_ANIMATION_DURATION);
      this.minusOut.setDuration(SLIDE_ANIMATION_DURATION);
      this.plusIn.setDuration(SLIDE_ANIMATION_DURATION);
      this.plusOut.setDuration(SLIDE_ANIMATION_DURATION);
   }

   private void initListeners() {
      minusButton.setOnClickListener(new OnClickListener() {

         @TargetApi(Build.VERSION_CODES.KITKAT)
         @Override
         public void onClick(View v) {
            // The click body runs only when the button is enabled; the live-region changes below
            // run either way.
            if (v.isEnabled()) {
               // The animations must be set before setText, because the switcher applies its
               // current in and out animations when the text changes.
               contentTextView.setInAnimation(minusIn);
               contentTextView.setOutAnimation(minusOut);
               numberOfItems--;

               // Clamps after the decrement. With a minimum of 0 and a count of 1, the count
               // becomes 0 and the minus button is disabled.
               validateItemRange();

               contentTextView.setText(String.valueOf(numberOfItems));

               if (delegateClickListener != null) {
                  delegateClickListener.onClick(v);
               }
            }

            // The button just pressed becomes the polite live region and the other is cleared, so
            // accessibility services announce updates for the pressed button only. The TargetApi
            // annotation covers this KitKat call.
            plusButton.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_NONE);
            minusButton.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
         }
      });

      plusButton.setOnClickListener(new OnClickListener() {

         @TargetApi(Build.VERSION_CODES.KITKAT)
         @Override
         public void onClick(View v) {
            if (v.isEnabled()) {
               contentTextView.setInAnimation(plusIn);
               contentTextView.setOutAnimation(plusOut);
               numberOfItems++;

               validateItemRange();

               contentTextView.setText(String.valueOf(numberOfItems));
               if (delegateClickListener != null) {
                  delegateClickListener.onClick(v);
               }
            }

            minusButton.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_NONE);
            plusButton.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
         }
      });

      minusButton.setAccessibilityDelegate(new AccessibilityDelegate() {

         @Override
         public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Events other than clicks refresh every description through updateContentDescription.
            // A click writes a short "count, plural, for, name" phrase to both this button and the
            // counter. The plural form is fetched without format arguments, and the number is put
            // in front of it separately.
            if (!(event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED)) {
               updateContentDescription();
            } else {

               String minusButtonContentDescription = getValue() + " " + getResources().getQuantityString(pluralsRes, getValue()) + " "
                     + getResources().getString(R.string.for_string) + " " + getItemName();

               minusButton.setContentDescription(minusButtonContentDescription);
               contentTextView.setContentDescription(minusButtonContentDescription);

            }

            super.onPopulateAccessibilityEvent(host, event);
         }

      });

      plusButton.setAccessibilityDelegate(new AccessibilityDelegate() {

         @Override
         public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Mirrors the minus delegate, but writes the click phrase to the plus button and the
            // counter.
            if (!(event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED)) {
               updateContentDescription();
            } else {

               String plusButtonContentDescription = getValue() + " " + getResources().getQuantityString(pluralsRes, getValue()) + " "
                     + getResources().getString(R.string.for_string) + " " + getItemName();

               plusButton.setContentDescription(plusButtonContentDescription);
               contentTextView.setContentDescription(plusButtonContentDescription);
            }

            super.onPopulateAccessibilityEvent(host, event);
         }

      });
   }

   /**
    * Restores full size at once; startFadeInAnimation uses this when system animations are off.
    */
   private void setButtonsNormalScale() {
      minusButton.setScaleY(NORMAL_SCALE);
      minusButton.setScaleX(NORMAL_SCALE);

      plusButton.setScaleY(NORMAL_SCALE);
      plusButton.setScaleX(NORMAL_SCALE);
   }

   /**
    * Zooms the minus and plus buttons back into their normal scale.
    */
   private void startButtonsAnimation() {
      // ViewPropertyAnimator starts on its own on the next frame, so no start call is needed here.
      minusButton.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ZOOM_ANIMATION_DURATION);
      plusButton.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ZOOM_ANIMATION_DURATION);
   }

   /**
    * Clamps the count into range and sets each button's enabled state. With min 1, max 4 and count
    * 5, the count becomes 4, plus is disabled and minus is enabled. The max check runs last, so it
    * wins when min is greater than max: with min 5, max 3 and count 0, the count ends at 3 and
    * both buttons are disabled.
    */
   private void validateItemRange() {
      if (numberOfItems <= minItemNumber) {
         numberOfItems = minItemNumber;
         setMinusButtonEnabled(false);
      } else {
         setMinusButtonEnabled(true);
      }

      if (numberOfItems >= maxItemNumber) {
         numberOfItems = maxItemNumber;
         setPlusButtonEnabled(false);
      } else {
         setPlusButtonEnabled(true);
      }
   }

   /**
    * Replaces any earlier delegate; passing null stops notifications.
    */
   public void addButtonListeners(OnClickListener clickListener) {
      this.delegateClickListener = clickListener;
   }

   public String getItemContentDescription() {
      return itemContentDescription;
   }

   public int getMaxItemNumber() {
      return maxItemNumber;
   }

   public int getMinItemNumber() {
      return minItemNumber;
   }

   public int getPluralsRes() {
      return pluralsRes;
   }

   public int getValue() {
      return numberOfItems;
   }

   /**
    * Clamps the given value before showing it. Before the first click no switcher animations have
    * been set, so the first value appears without sliding.
    */
   public void initializeValue(int initialValue) {
      this.numberOfItems = initialValue;
      validateItemRange();
      contentTextView.setText(String.valueOf(numberOfItems));
   }

   public void setItemContentDescription(String itemContentDescription) {
      this.itemContentDescription = itemContentDescription;
   }

   public void setItemDescription(int resId) {
      setItemDescription(getContext().getString(resId));
   }

   public void setItemName(int resId) {
      setItemName(getContext().getString(resId));
   }

   /**
    * Only stores the bound; the current count and the button states are not checked again until
    * validateItemRange next runs.
    */
   public void setMaxItemNumber(int maxItemNumber) {
      this.maxItemNumber = maxItemNumber;
   }

   public void setMinItemNumber(int minItemNumber) {
      this.minItemNumber = minItemNumber;
   }

   /**
    * Fills item_picker_cd_button with four arguments in this order: the decrease action, the item
    * name, the count as text, and the plural quantity string.
    */
   public void setMinusButtonContentDescription() {
      String items = this.getItemsQuantity();
      String itemNameString = this.getItemName();
      String actionString = this.getContext().getString(R.string.item_cd_decrease);
      String formattedDescription = this.getResources().getString(R.string.item_picker_cd_button, actionString, itemNameString,
            Integer.toString(this.getValue()), items);
      minusButton.setContentDescription(formattedDescription);
   }

   public void setMinusButtonEnabled(boolean isEnabled) {
      minusButton.setEnabled(isEnabled);
   }

   public void setPluralsRes(int pluralsRes) {
      this.pluralsRes = pluralsRes;
   }

   public void setPlusButtonContentDescription() {
      String items = this.getItemsQuantity();
      String itemNameString = this.getItemName();
      String actionString = this.getContext().getString(R.string.item_cd_increase);
      String formattedDescription = this.getResources().getString(R.string.item_picker_cd_button, actionString, itemNameString,
            Integer.toString(this.getValue()), items);
      plusButton.setContentDescription(formattedDescription);
   }

   public void setPlusButtonEnabled(boolean isEnabled) {
      plusButton.setEnabled(isEnabled);
   }

   public void showItemDescription(int resId) {
      showItemDescription(getContext().getString(resId));
   }

   /**
    * When system animation durations are on, both buttons are shrunk to zero. The whole widget
    * then fades from alpha 0 to 1 over 200 ms, and when the fade ends the buttons zoom back to
    * full size over 300 ms. Otherwise the buttons are only reset to normal scale.
    */
   public void startFadeInAnimation() {
      if (AnimUtils.isSystemAnimationDurationEnabled(getContext())) {
         this.minusButton.setScaleX(ZERO_SCALE);
         this.minusButton.setScaleY(ZERO_SCALE);
         this.plusButton.setScaleX(ZERO_SCALE);
         this.plusButton.setScaleY(ZERO_SCALE);

         ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, ZERO_ALPHA, COMPLETE_ALPHA);
         alphaAnimator.setDuration(FADE_ANIMATION_DURATION);
         alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               startButtonsAnimation();
            }
         });

         alphaAnimator.start();

      } else {
         setButtonsNormalScale();
      }

   }

   /**
    * Recomputes every description from the current count and name: the name label, the counter,
    * then both buttons. Setters that change text call this so spoken output stays in step.
    */
   public void updateContentDescription() {
      itemName.setContentDescription(itemContentDescription);

      contentTextView.setContentDescription(
            getValue() + " " + getResources().getQuantityString(pluralsRes, getValue()) + " " + getResources().getString(R.string.for_string) + " "
                  + getItemName());

      setPlusButtonContentDescription();
      setMinusButtonContentDescription();
   }

   public void setItemDescription(CharSequence textResId) {
      itemDescription.setText(textResId);
      updateContentDescription();
   }

   /**
    * The label text is set before the descriptions are refreshed, because getItemName may read it
    * back when no itemContentDescription is set.
    */
   public void setItemName(CharSequence textResId) {
      itemName.setText(textResId);
      updateContentDescription();
   }

   /**
    * Makes the description label visible if it is hidden, then sets its text through
    * setItemDescription.
    */
   public void showItemDescription(CharSequence textResId) {
      if (itemDescription.getVisibility() != VISIBLE) {
         itemDescription.setVisibility(VISIBLE);
      }
      setItemDescription(textResId);
   }

}
