/*
 * Draws a vertical column of mDotCount circles centred across the width, with the dot at mIndex
 * filled white and the rest in translucent black. onMeasure stores a width of one dot diameter
 * plus horizontal padding, and takes the height from the spec. onDraw then uses those stored sizes
 * to lay out the dots.
 */
package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.ViewUtil;

public class DotsProgressBar extends View {

   public Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

   public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public float mRadius;

   /**
    * margin is the gap between dots in dp, converted to pixels at draw time; mIndex is the filled
    * dot; widthSize and heightSize are stored by onMeasure for onDraw.
    */
   public int mIndex = 0, margin = 6, mDotCount = 3,
         widthSize, heightSize;

   public DotsProgressBar(Context context) {
      super(context);
      init(context);
   }

   public DotsProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init(context);
   }

   private void init(Context context) {
      mRadius = context.getResources().getDimension(R.dimen.margin_xsmall);
      mPaintFill.setStyle(Paint.Style.FILL);
      mPaintFill.setColor(Color.WHITE);

      mPaint.setStyle(Paint.Style.FILL);
      // ARGB colour with a low alpha over black, for the inactive dots.
      mPaint.setColor(0x33000000);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float x = widthSize / 2.0F;
      // Centres the stack vertically. With a height of 100, a radius of 4, 3 dots and a 6 px gap,
      // y = (100 - 24 - 12) / 2 = 32. Each dot then steps by 8 + 6 = 14, to 46 and 60.
      float y = (heightSize - ((mRadius * 2) * mDotCount)
            - ViewUtil.convertDpToPixel(margin, this.getContext()) * (mDotCount - 1))
            / 2;
      for (int i = 0; i < mDotCount; i++) {
         // If mIndex is outside 0..mDotCount-1, no dot is filled.
         if (i == mIndex) {
            canvas.drawCircle(x, y, mRadius, mPaintFill);
         } else {
            canvas.drawCircle(x, y, mRadius, mPaint);
         }
         y += (mRadius * 2) + ViewUtil.convertDpToPixel(margin, this.getContext());
      }
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The radius is cast to int before it is doubled, so a radius of 4.5 gives a width of 8 plus
      // padding.
      widthSize = (int) mRadius * 2 + getPaddingLeft() + getPaddingRight();
      heightSize = MeasureSpec.getSize(heightMeasureSpec);
      this.setMeasuredDimension(widthSize, heightSize);
   }

   public void setActiveDot(int active) {
      this.mIndex = active;
      invalidate();
   }

   /**
    * Changing the count neither invalidates nor requests layout; the new count shows at the next
    * draw.
    */
   public void setDotsCount(int count) {
      this.mDotCount = count;
   }
}
