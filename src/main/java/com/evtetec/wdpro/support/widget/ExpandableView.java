/*
 * A header of optional icon, title and arrow that shows or hides a content container when clicked.
 * The starting expanded state comes from an XML attribute. The arrow images, content view and
 * accessibility suffix come from setValues, so it must run before toggling can show the right
 * arrow images. A toggle flips expanded, hides the content or fades it in, swaps the arrow and
 * tells the listener whether the view is now collapsed. After ANIMATION_DURATION it sends a focus
 * accessibility event from the content.
 */
package com.evtetec.wdpro.support.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.util.AccessibilityUtil;

/**
 * A widget which allows the display of the standard view that can be expanded and contracted on user
 * interaction to reveal additional content.
 */
public class ExpandableView extends FrameLayout {

   /**
    * Used both for the fade-in and for the delay before the accessibility focus event.
    */
   public static final int ANIMATION_DURATION = 600;

   public ImageView icon, arrow;

   public LayoutInflater inflater;

   public TextView tvTitle;

   public View header;

   public LinearLayout content, viewContainer;

   /**
    * tag is a plain string kept apart from View's own tag; titleText is the text spoken by the
    * header delegate.
    */
   public String tag, titleText;

   public OnExpandableViewToggleListener listener;

   public boolean expanded;

   /**
    * The arrow image ids stay 0 until setValues stores them, and toggles before then set image
    * resource 0.
    */
   public int collapsedResId, expandedResId, accessibilityExpandableSuffixId;

   /**
    * Notifies when the toggle of the expandable view is pressed.
    */
   public interface OnExpandableViewToggleListener {

      /**
       * Notifies that the toggle was pressed and the state is updated
       *
       * @param expandableView the view which is triggering this event
       * @param collapsed      true if the view is now collapsed
       */
      void onExpandableViewToggled(ExpandableView expandableView, boolean collapsed);
   }

   public ExpandableView(Context context, AttributeSet attrs) {
      super(context, attrs);

      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The layout must be inflated before init, because init finds its child views in it.
      inflater.inflate(R.layout.finder_detail_expandable_view, this, true);
      // Initialize all member variables
      init();

      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView, 0, 0);
      // Only the flag is read here; the content visibility and arrow image matching it are applied
      // later by setValues.
      expanded = a.getBoolean(R.styleable.ExpandableView_expanded, false);
      a.recycle();

      header.setOnClickListener(getOnClickListener());
   }

   private OnClickListener getOnClickListener() {
      return new OnClickListener() {
         @Override
         public void onClick(View v) {
            toggleExpandedView();
         }
      };
   }

   private void init() {
      header = findViewById(R.id.expandable_view_header);
      icon = (ImageView) findViewById(R.id.expandable_view_icon);
      tvTitle = (TextView) findViewById(R.id.expandable_view_title);
      arrow = (ImageView) findViewById(R.id.expandable_view_arrow);
      content = (LinearLayout) findViewById(R.id.expandable_view_expanded_view);
      viewContainer = (LinearLayout) findViewById(R.id.expandable_view);
   }

   /**
    * Toggles the visibility (display or remove) of the Expandable view.
    */
   final void toggleExpandedView() {
      // Collapsing hides the content at once; expanding makes it visible and fades it from alpha 0
      // to 1 over 600 ms. The listener receives !expanded, which is true when the view is now
      // collapsed.
      expanded = !expanded;

      if (!expanded) {
         content.setVisibility(GONE);
         arrow.setImageResource(collapsedResId);
      } else {
         ObjectAnimator animator = ObjectAnimator.ofFloat(content, "alpha", 0.0f, 1.0f);
         animator.setDuration(ANIMATION_DURATION);
         content.setVisibility(VISIBLE);
         animator.start();
         arrow.setImageResource(expandedResId);
      }

      if (listener != null) {
         listener.onExpandableViewToggled(this, !expanded);
      }
      // Posted for both directions so the focus event fires after the fade would have finished.
      postDelayed(new Runnable() {
         @Override
         public void run() {
            content.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
         }
      }, ANIMATION_DURATION);

   }

   /**
    * Makes the same state, arrow and listener changes as toggleExpandedView, but with no fade and
    * no accessibility event.
    */
   private void toggleExpandedViewWithoutAnimation() {
      expanded = !expanded;

      if (!expanded) {
         content.setVisibility(GONE);
         arrow.setImageResource(collapsedResId);
      } else {
         content.setVisibility(VISIBLE);
         arrow.setImageResource(expandedResId);
      }

      if (listener != null) {
         listener.onExpandableViewToggled(this, !expanded);
      }
   }

   /**
    * Adds the accessibility delegate to listen the acceessibility events in the title.
    */
   public void addHeaderAccessibilityDelegate() {
      // Each call installs a new delegate in place of the last. When the title gains accessibility
      // focus, it builds the title plus, while collapsed only, the expandable suffix string and
      // passes the result to AccessibilityUtil.addButtonSuffix.
      tvTitle.setAccessibilityDelegate(new AccessibilityDelegate() {

         @Override
         public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
               ContentDescriptionBuilder builder = new ContentDescriptionBuilder(getContext());
               builder.appendWithSeparator(titleText);
               if (!expanded) {
                  builder.appendWithSeparator(accessibilityExpandableSuffixId);
               }
               AccessibilityUtil.addButtonSuffix(host, builder.toString());
            }
         }
      });
   }

   /**
    * Collapse the view.
    *
    * @param withAnimation True if collapse with animation
    */
   public void collapse(boolean withAnimation) {
      // Does nothing when the view is already collapsed.
      if (expanded) {
         if (withAnimation) {
            toggleExpandedView();
         } else {
            toggleExpandedViewWithoutAnimation();
         }
      }
   }

   /**
    * expand the view.
    *
    * @param withAnimation True if expand with animation
    */
   public void expand(boolean withAnimation) {
      // Does nothing when the view is already expanded.
      if (!expanded) {
         if (withAnimation) {
            toggleExpandedView();
         } else {
            toggleExpandedViewWithoutAnimation();
         }
      }
   }

   public String getTagString() {
      return tag;
   }

   public void setOnExpandableViewToggleListener(OnExpandableViewToggleListener listener) {
      this.listener = listener;
   }

   public void setTagString(String tag) {
      this.tag = tag;
   }

   /**
    * Also stores the text for the header accessibility delegate, which speaks titleText.
    */
   public void setTitleContentDescription(String description) {
      this.titleText = description;
      tvTitle.setContentDescription(description);
   }

   /**
    * Sets various attributes to this view to display the given data.
    *
    * @param iconId                  icon resource, or a negative value to hide the icon
    * @param title                   title text
    * @param headerExpandedTextColor title text color, or 0 to keep the current one
    */
   public void setValues(final int iconId, String title, int collapsedImageRes, int expandedImageRes, final int headerExpandedTextColor,
         final View sectionView, int accessibilityExpandableSuffixId) {
      // The icon is hidden for negative ids. The arrow image follows the current expanded state. A
      // null sectionView hides the arrow but leaves the header click handler in place. The image
      // ids are stored for later toggles, and a text colour of 0 keeps the current colour.
      viewContainer.setVisibility(View.VISIBLE);
      // Set up the Expandable View
      this.titleText = title;
      tvTitle.setText(title);

      this.accessibilityExpandableSuffixId = accessibilityExpandableSuffixId;
      addHeaderAccessibilityDelegate();

      if (iconId < 0) {
         icon.setVisibility(View.GONE);
      } else {
         icon.setImageResource(iconId);
         icon.setVisibility(View.VISIBLE);
      }

      arrow.setImageResource(expanded ? expandedImageRes : collapsedImageRes);
      if (sectionView != null) {
         content.removeAllViews();
         content.addView(sectionView);
         // Shows or hides the content to match the current state at once, with no animation.
         content.setVisibility(expanded ? VISIBLE : View.GONE);
      } else {
         arrow.setVisibility(View.GONE);
      }

      this.collapsedResId = collapsedImageRes;
      this.expandedResId = expandedImageRes;

      if (headerExpandedTextColor != 0) {
         tvTitle.setTextColor(headerExpandedTextColor);
      }

   }

   public void setTitleContentDescription(int titleId) {
      setTitleContentDescription(this.getContext().getString(titleId));
   }

   public void collapse() {
      collapse(true);
   }

   public void expand() {
      expand(true);
   }

   public void setValues(String title, int collapsedImageId, int expandedImageId, final int headerExpandedTextColor,
         final View sectionView) {
      // An icon id of -1 hides the icon, and the default expandable suffix string is used.
      setValues(-1, title, collapsedImageId, expandedImageId, headerExpandedTextColor, sectionView, R.string.accessibility_expandable_suffix);
   }

   public void setValues(int iconId, String title, int collapsedImageId, int expandedImageId, final int headerExpandedTextColor,
         final View sectionView) {
      setValues(iconId, title, collapsedImageId, expandedImageId, headerExpandedTextColor, sectionView, R.string.accessibility_expandable_suffix);
   }

}
