/*
 * Shows and hides a CTASection with reveal-down and hide-up animations, driven by a RotatingView
 * button that is inflated here but only appears once setRotatingButtonParent attaches it to a
 * header or frame. The ctaCollapsed flag holds the section's state, and the button's rotation is
 * kept in step with it. expand, collapse and button clicks all go through animateCTAs, which
 * ignores a request that matches the current state. Each animation also moves viewsToAnimate, then
 * notifies the optional listener when it ends. In the layout editor nothing is initialised, so
 * ctaCollapseButton stays null.
 */
package com.evtetec.wdpro.support.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.AnimUtils;
import com.evtetec.wdpro.support.widget.SnowballHeader;

/**
 * A {@link CTASection} that can be expanded and collapsed with a rotating button.
 *
 */
public class ExpandableCTASection extends CTASection {

   /* ******************************************** NESTED TYPES ********************************************* */

   public interface ExpandableCTASectionListener {

      /**
       * Called when the reveal animation ends, before the delayed focus step runs.
       */
      void onExpand();

      /**
       * Called when the hide animation ends, after the section has been set to GONE.
       */
      void onCollapsed();
   }

   /* ******************************************** INTERNAL CONSTANTS *************************************** */

   public static final int DELAY_MILLIS_TO_LET_A11Y_READ_COMPLETE_TEXT = 500;

   /* ******************************************** FIELDS *************************************************** */

   public RotatingView ctaCollapseButton;

   /**
    * True while the section is hidden; it starts from the start_collapsed attribute (default true)
    * and changes only in animateCTAs.
    */
   public boolean ctaCollapsed;

   /**
    * May stay null; every callback site checks it first.
    */
   public ExpandableCTASectionListener listener;

   /**
    * Optional extra listener added to every show or hide AnimatorSet, next to the internal
    * listener that changes visibility.
    */
   public Animator.AnimatorListener animationListener;

   /**
    * Views animated together with this section
    */
   public View[] viewsToAnimate = new View[0];

   /* ******************************************** CONSTRUCTORS-FACTORIES *********************************** */

   public ExpandableCTASection(Context context) {
      // Each constructor passes the same arguments to super and then to init, so the attribute
      // reading is the same whichever one is used.
      super(context, null, 0);
      init(context, null, 0);
   }

   public ExpandableCTASection(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      init(context, attrs, 0);
   }

   public ExpandableCTASection(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context, attrs, defStyleAttr);
   }

   /* ******************************************** PUBLIC-METHODS ******************************************* */

   public void addViewsToAnimateWith(View... viewsToAnimate) {
      // Replaces the earlier set rather than adding to it; a call with no arguments stores an
      // empty array, so later animations move only this section.
      this.viewsToAnimate = viewsToAnimate;
   }

   /**
    * Does nothing if the section is already collapsed.
    */
   public void collapse(boolean focusFirstItem) {
      animateCTAs(false, focusFirstItem);
   }

   /**
    * Does nothing if the section is already expanded.
    */
   public void expand(boolean focusFirstItem) {
      animateCTAs(true, focusFirstItem);
   }

   /* ******************************************** PRIVATE-METHODS ****************************************** */

   private void animateCTAs(boolean expand, boolean focusFirstItem) {
      // Collapsed plus expand rotates the button and reveals the section; expanded plus collapse
      // reverses both; any other pair does nothing. The flag changes as soon as the animation
      // starts, not when it ends, so a second call made while it runs is judged against the new
      // state.
      if (ctaCollapsed && expand) {
         ctaCollapseButton.makeRotation();
         showCTASection(focusFirstItem);
         ctaCollapsed = false;
      } else if (!ctaCollapsed && !expand) {
         ctaCollapseButton.makeReverseRotation();
         hideCTASection();
         ctaCollapsed = true;
      }
   }

   private void hideCTASection() {
      AnimatorSet animSet = AnimUtils.animateHideUpAnimationWithOthers(ExpandableCTASection.this,
            new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animator) {
                  // The view is set to GONE only after the hide finishes, so the animation stays
                  // visible while it plays.
                  setVisibility(GONE);
                  if (null != listener) {
                     listener.onCollapsed();
                  }
               }
            }, viewsToAnimate);

      if (null != animationListener) {
         animSet.addListener(animationListener);
      }

      animSet.start();
   }

   private void init(Context context, AttributeSet attrs, int defStyleAttr) {
      // The order matters: initViews must come first because every later step uses
      // ctaCollapseButton, and setAttributes must come before setInitialState, which reads
      // ctaCollapsed.
      if (!isInEditMode()) {
         initViews(context);
         setAttributes(context, attrs, defStyleAttr);
         setAccessibility(context, attrs, defStyleAttr);

         setCtaCollapseButtonListener();
         setInitialState();
      }
   }

   private void initViews(Context context) {
      // Inflated with a null parent, so the button belongs to no view tree until
      // setRotatingButtonParent adds it.
      ctaCollapseButton = (RotatingView) LayoutInflater.from(context).inflate(R.layout.rotating_button,
            null, false);
   }

   private void setAccessibility(Context context, AttributeSet attrs, int defStyleAttr) {
      TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.expandableCTAView,
            defStyleAttr, 0);

      // scroll to the top when the button gains accessibility focus
      ctaCollapseButton.setAccessibilityDelegate(new AccessibilityDelegate() {
         @Override
         public void sendAccessibilityEvent(View host, int eventType) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
               // When a screen reader lands on the button, the section scrolls back to position 0
               // before the event is passed on.
               scrollToPosition(0);
            }

            super.sendAccessibilityEvent(host, eventType);
         }
      });

      String defaultAccessibilityContDesc = attributesArray
            .getString(R.styleable.expandableCTAView_button_content_description);
      String rotatedAccessibilityContDesc = attributesArray
            .getString(R.styleable.expandableCTAView_button_rotated_content_description);
      // Both strings are read before the TypedArray is recycled.
      attributesArray.recycle();

      // A missing or empty attribute falls back to the library's default open and close strings.
      ctaCollapseButton.setDefaultContentDescription(TextUtils.isEmpty(defaultAccessibilityContDesc) ?
            context.getString(R.string.accessibility_open_cta_button) : defaultAccessibilityContDesc);

      ctaCollapseButton.setRotatedContentDescription(TextUtils.isEmpty(rotatedAccessibilityContDesc) ?
            context.getString(R.string.accessibility_close_cta_button) : rotatedAccessibilityContDesc);
   }

   private void setAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.expandableCTAView, defStyleAttr, 0);
      // Defaults to true, so the section starts hidden unless the layout sets start_collapsed to
      // false.
      ctaCollapsed = ta.getBoolean(R.styleable.expandableCTAView_start_collapsed, true);
      ta.recycle();
   }

   private void setCtaCollapseButtonListener() {
      ctaCollapseButton.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            // Passing ctaCollapsed as the expand argument makes a click toggle: collapsed becomes
            // expand(true), expanded becomes collapse(true).
            animateCTAs(ctaCollapsed, true);
         }
      });
   }

   private void setInitialState() {
      // The initial state is applied without a reveal animation, but a section that starts
      // expanded still rotates its button so the icon matches.
      if (ctaCollapsed) {
         setVisibility(GONE);
      } else {
         ctaCollapseButton.makeRotation();
         setVisibility(VISIBLE);
      }
   }

   private void showCTASection(final boolean focusFirstItem) {
      AnimatorSet animSet = AnimUtils.animateRevealDownAnimationWithOthers(ExpandableCTASection.this,
            new AnimatorListenerAdapter() {
               @Override
               public void onAnimationStart(Animator animator) {
                  // Made visible at the start of the animation so the reveal can be seen.
                  setVisibility(VISIBLE);
               }

               @Override
               public void onAnimationEnd(Animator animator) {
                  if (null != listener) {
                     listener.onExpand();
                  }

                  //delay view focus until accessibility finishes reading cta title, to avoid interrupting it.
                  new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        if (focusFirstItem) {
                           focusFirstElement();
                        }
                     }
                  }, DELAY_MILLIS_TO_LET_A11Y_READ_COMPLETE_TEXT);
               }
            }, viewsToAnimate);

      if (null != animationListener) {
         animSet.addListener(animationListener);
      }

      animSet.start();
   }

   /* ******************************************** PUBLIC-ACCESSORS ***************************************** */

   public boolean isCTACollapsed() {
      // This is the requested state, which changes at the start of an animation and may run ahead
      // of what is on screen.
      return ctaCollapsed;
   }

   public void setAnimationListener(Animator.AnimatorListener animationListener) {
      this.animationListener = animationListener;
   }

   public void setListener(ExpandableCTASectionListener listener) {
      this.listener = listener;
   }

   public void setRotatingButtonParent(SnowballHeader snowballHeader) {
      // The header adds the button as its right-hand view.
      snowballHeader.addRightView(ctaCollapseButton);
   }

   public void setRotatingButtonParent(FrameLayout frameLayout) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
      ctaCollapseButton.setLayoutParams(params);

      // The button gains margin as padding on every side, which enlarges its touch area, while the
      // frame's top, right and bottom padding shrink by the same amount to make up for it.
      int margin = getResources().getDimensionPixelSize(R.dimen.margin_normal);
      frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop() - margin,
            frameLayout.getPaddingRight() - margin, frameLayout.getPaddingBottom() - margin);
      ctaCollapseButton.setPadding(margin, margin, margin, margin);
      frameLayout.addView(ctaCollapseButton);
   }
}
