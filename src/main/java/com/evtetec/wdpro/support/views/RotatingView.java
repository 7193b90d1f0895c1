package com.evtetec.wdpro.support.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtetec.wdpro.support.R;

/**
 * An {@link ImageView} that rotates between a start and an end angle.
 *
 */
public class RotatingView extends ImageView {

   /* ******************************************** INTERNAL CONSTANTS *************************************** */

   private static final int ANIMATION_DURATION = 500;

   /* ******************************************** FIELDS *************************************************** */

   public int startDegree;
   public int endDegree;
   public boolean rotated;
   /**
    * Announced in the start state. ExpandableCTASection replaces it with a resource string.
    */
   public String defaultContentDescription = "Open";
   public String rotatedContentDescription = "Close";

   /* ******************************************** CONSTRUCTORS-FACTORIES *********************************** */

   public RotatingView(Context context) {
      super(context, null, 0);
      init(null);
   }

   public RotatingView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      init(attrs);
   }

   public RotatingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(attrs);
   }

   /* ******************************************** PUBLIC-METHODS ******************************************* */

   /**
    * Rotates the {@link ImageView} using {@link RotatingView#startDegree} to {@link RotatingView#endDegree}.
    */
   public void makeRotation() {
      // Does nothing if already rotated, so repeated calls never animate or change the description
      // twice.
      if (!rotated) {
         rotated = true;
         doRotation(startDegree, endDegree, rotatedContentDescription);
      }
   }

   /**
    * Reverse the rotation, using {@link RotatingView#endDegree} to {@link RotatingView#startDegree}.
    */
   public void makeReverseRotation() {
      if (rotated) {
         rotated = false;
         // Always animates from endDegree back to startDegree, whatever the current angle is.
         doRotation(endDegree, startDegree, defaultContentDescription);
      }
   }

   /* ******************************************** PRIVATE-METHODS ****************************************** */

   private void doRotation(int startDegree, int endDegree, String contentDescription) {
      //Change description based on the state that rotation has (if available)
      setContentDescription(contentDescription);
      // Animates the ROTATION property on this view for 500 ms.
      ObjectAnimator anim = ObjectAnimator.ofFloat(this, ROTATION, startDegree, endDegree);
      anim.setDuration(ANIMATION_DURATION);
      anim.start();
   }

   private void init(AttributeSet attrs) {
      final TypedArray typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.rotatingView);
      startDegree = typedArray.getInteger(R.styleable.rotatingView_start_degree, 0);
      // With no attributes set, the view turns from 0 to 45 degrees.
      endDegree = typedArray.getInteger(R.styleable.rotatingView_end_degree, 45);

      typedArray.recycle();
   }

   /* ******************************************** PUBLIC-ACCESSORS ***************************************** */

   @SuppressWarnings("unused")
   public int getEndDegree() {
      return endDegree;
   }

   @SuppressWarnings("unused")
   public int getStartDegree() {
      return startDegree;
   }

   @SuppressWarnings("unused")
   public boolean isRotated() {
      return rotated;
   }

   public String getDefaultContentDescription() {
      return defaultContentDescription;
   }

   /**
    * Custom content description for the default State of the button (not rotated)
    * @param defaultContentDescription
    */
   public void setDefaultContentDescription(final String defaultContentDescription) {
      this.defaultContentDescription = defaultContentDescription;
   }

   public String getRotatedContentDescription() {
      return rotatedContentDescription;
   }

   /**
    * Custom content description for the state when the button has been rotated
    * @param rotatedContentDescription
    */
   public void setRotatedContentDescription(final String rotatedContentDescription) {
      this.rotatedContentDescription = rotatedContentDescription;
   }

   /**
    * Indicate the current rotation state
    * @param rotated
    */
   public void setRotated(final boolean rotated) {
      // Changes only the flag, with no rotation or description change. The next makeRotation or
      // makeReverseRotation acts on this value.
      this.rotated = rotated;
   }
}
