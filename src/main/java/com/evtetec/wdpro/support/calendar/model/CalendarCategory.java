package com.evtetec.wdpro.support.calendar.model;

import com.evtetec.wdpro.support.R;

import com.google.common.base.Preconditions;

public final class CalendarCategory {
   private CalendarCategoryInformation calendarCategoryInformation;
   private int boxBackground;
   private int fontStyle;
   private int selectedFontStyle;
   private boolean selectable;
   private int selectionColor;
   private boolean selectionFilled;

    public int getBoxBackground() {
        return boxBackground;
    }

    public CalendarCategoryInformation getCalendarCategoryInformation() {
        return calendarCategoryInformation;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public int getSelectedFontStyle() {
        return selectedFontStyle;
    }

    public int getSelectionColor() {
        return selectionColor;
    }

   public boolean isSelectable() {
      return selectable;
   }

   public boolean isSelectionFilled() {
      return selectionFilled;
   }

   /**
    * Bypasses the builder, so category information is null, selectable is false and every style or
    * color is 0.
    */
   public CalendarCategory() {
   }

   private CalendarCategory(Builder builder) {
      // Applied to the builder's category information before any field is copied.
      Preconditions.checkNotNull(builder.calendarCategoryInformation);
      this.calendarCategoryInformation = builder.calendarCategoryInformation;
      this.boxBackground = builder.boxBackground;
      this.fontStyle = builder.fontStyle;
      // -1 means reuse fontStyle. The builder default is CalendarMonthSelectedDate, so this
      // applies only when -1 is passed explicitly. If fontStyle is also -1, both stay -1.
      if (builder.selectedFontStyle == -1) {
         this.selectedFontStyle = fontStyle;
      } else {
         this.selectedFontStyle = builder.selectedFontStyle;
      }
      this.selectable = builder.selectable;
      this.selectionColor = builder.selectionColor;
      this.selectionFilled = builder.selectionFilled;
   }

   public static final class Builder {
      private CalendarCategoryInformation calendarCategoryInformation;
      /**
       * -1 marks an unset value, and nothing here replaces it.
       */
      private int boxBackground = -1;
      private int fontStyle = -1;
      private int selectedFontStyle = R.style.CalendarMonthSelectedDate;
      private boolean selectable = true;
      private int selectionColor = R.color.calendar_selection_background;
      private boolean selectionFilled = false;

      public Builder() {
      }

      /**
       * Calendar category information. Mandatory field.
       *
       * @param calendarCategoryInformation calendar category information
       * @return builder
       */
      public Builder calendarCategoryInformation(CalendarCategoryInformation calendarCategoryInformation) {
         this.calendarCategoryInformation = calendarCategoryInformation;
         return this;
      }

      /**
       * Color of date cell.
       *
       * @param boxBackground color to be used
       * @return builder
       */
      public Builder boxBackground(int boxBackground) {
         this.boxBackground = boxBackground;
         return this;
      }

      /**
       * Font style.
       *
       * @param fontStyle int with the desired style to be used
       * @return builder
       */
      public Builder fontStyle(int fontStyle) {
         this.fontStyle = fontStyle;
         return this;
      }

      /**
       * Font style of the selected date. {@code CalendarMonthSelectedDate} is default in case is not passed.
       * @param selectedFontStyle the style to be used for the selected date.
       * @return builder
       */
      public Builder selectedFontStyle(int selectedFontStyle) {
         this.selectedFontStyle = selectedFontStyle;
         return this;
      }

      /**
       * Whether the category is selectable or not. Default is true
       * @param selectable whether it will be selectable or not
       * @return builder
       */
      public Builder selectable(boolean selectable) {
         this.selectable = selectable;
         return this;
      }

      /**
       * Color resource used for the selection. {@code calendar_selection_background} is default in case is not passed.
       * @param selectionColor the color resource for the selected date.
       * @return builder
       */
      public Builder selectionColor(int selectionColor) {
         this.selectionColor = selectionColor;
         return this;
      }

      /**
       * Whether the selection will be filled or not. default false.
       * @param selectionFilled whether the selection is filled
       * @return builder
       */
      public Builder selectionFilled(boolean selectionFilled) {
         this.selectionFilled = selectionFilled;
         return this;
      }

      /**
       * Each call creates a new instance from the builder's current values, so the builder can be
       * reused.
       */
      public CalendarCategory build() {
         return new CalendarCategory(this);
      }
   }
}
