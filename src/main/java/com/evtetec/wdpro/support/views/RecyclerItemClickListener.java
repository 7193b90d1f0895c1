package com.evtetec.wdpro.support.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtetec.wdpro.support.R;

/**
 * Reports single taps on the children of a {@link RecyclerView}.
 *
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

   public interface OnItemClickListener {
      void onItemClick(View view, int position);
   }

   public final OnItemClickListener itemClickListener;
   public final GestureDetector gestureDetector;
   public DebounceClick debounceClick;

   /**
    * Clicks on child items will be debounced to avoid clicks to happen too fast
    * with the default debounce interval in milliseconds extracted from resources R.integer.recycler_item_click_interval
    *
    * @param context
    * @param itemClickListener
    */
   public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener) {
      // The interval comes from R.integer.recycler_item_click_interval.
      this(context, itemClickListener, context.getResources().getInteger(R.integer.recycler_item_click_interval));
   }


   /**
    * Clicks on child items will be debounced with the given interval in milliseconds
    * @param context
    * @param itemClickListener
    * @param debounceClickMilliseconds
    */
   public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener,
      long debounceClickMilliseconds) {

      gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            // True only for a single tap-up, which is the only event that can report a click.
            return true;
         }
      });
      this.itemClickListener = itemClickListener;
      this.debounceClick = new DebounceClick(debounceClickMilliseconds);
   }

   public RecyclerItemClickListener(GestureDetector gestureDetector, OnItemClickListener itemClickListener) {

      this.gestureDetector = gestureDetector;
      this.itemClickListener = itemClickListener;
   }

   @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
      View childView = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
      
      // A click needs a child under the touch point, a listener, a single tap, and acceptance by
      // debounceClick.
      if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent) && (debounceClick == null || debounceClick.debounceClick(view))) {
         int position = view.getChildAdapterPosition(childView);

         // A negative position means the child has no adapter position, for example while it is
         // being removed, so no click is reported.
         if (position >= 0) {

            itemClickListener.onItemClick(childView, position);

         }
      }

      // Never claims the touch stream, so the children still get scrolling and their own touches.
      // onTouchEvent is therefore not called.
      return false;
   }

   @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
   }

   @Override public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
   }
}
