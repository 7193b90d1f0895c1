package com.evtetec.wdpro.support.calendar.model;

import android.text.SpannableString;

public final class CalendarCategoryInformation {
   private String categoryName;
   private String priceValue;
   private SpannableString legendFormattedPrice;
   private String accessibilityFormattedPrice;
   private String accessibilitySuffix;
   private int boxBackground;

    public String getCategoryName() {
        return categoryName;
    }
    
    /**
    * Determines if two categories are the same based on their CategoryName and its priceValue
    */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        } else if(!(obj instanceof CalendarCategoryInformation)) {
            return false;
        }
        
        CalendarCategoryInformation o = (CalendarCategoryInformation) obj;
        // Two categories match when their names and prices are both equal, nulls included.
        return (this.categoryName == null ? o.categoryName == null : this.categoryName.equals(o.categoryName))
                && (this.priceValue == null ? o.priceValue == null : this.priceValue.equals(o.priceValue));
    }

    @Override
    public int hashCode() {
        int result = categoryName != null ? categoryName.hashCode() : 0;
        return 31 * result + (priceValue != null ? priceValue.hashCode() : 0);
    }

    public String getPriceValue() {
        return priceValue;
    }

    public SpannableString getLegendFormattedPrice() {
        // Falls back to the plain price, wrapped in a new SpannableString on every call. Returns
        // null when both are null.
        return legendFormattedPrice != null ? legendFormattedPrice : priceValue != null ? new SpannableString(priceValue) : null;
    }

    public String getAccessibilityFormattedPrice() {
        // Falls back to the legend text, which in turn falls back to priceValue. The legend price
        // may be built twice per call.
        return accessibilityFormattedPrice != null ? accessibilityFormattedPrice : getLegendFormattedPrice() != null ? getLegendFormattedPrice().toString() : null;
    }

   public String getAccessibilitySuffix() {
      return accessibilitySuffix;
   }

   public int getBoxBackground() {
      return boxBackground;
   }

   /**
    * Leaves every field null and boxBackground at 0.
    */
   public CalendarCategoryInformation() {
   }

   private CalendarCategoryInformation(Builder builder) {
      this.categoryName = builder.categoryName;
      this.priceValue = builder.priceValue;
      this.legendFormattedPrice = builder.legendFormattedPrice;
      this.accessibilityFormattedPrice = builder.accessibilityFormattedPrice;
      this.accessibilitySuffix = builder.accessibilitySuffix;
      this.boxBackground = builder.boxBackground;
   }

   public static class Builder {
      private String categoryName;
      private String priceValue;
      private SpannableString legendFormattedPrice;
      private String accessibilityFormattedPrice;
      private String accessibilitySuffix;
      /**
       * Defaults to 0 here, unlike the -1 used by CalendarCategory.Builder.
       */
      private int boxBackground;

      public Builder() {
      }

      /**
       * Category name
       *
       * @param categoryName category name
       * @return builder
       */
      public Builder categoryName(String categoryName) {
         this.categoryName = categoryName;
         return this;
      }

      /**
       * Price value
       *
       * @param priceValue price
       * @return builder
       */
      public Builder priceValue(String priceValue) {
         this.priceValue = priceValue;
         return this;
      }

      /**
       * Price string with formatting for calendar legend
       *
       * @param legendFormattedPrice SpannableString with custom formatting such as bold
       * @return builder
       */
      public Builder legendFormattedPrice(SpannableString legendFormattedPrice) {
         this.legendFormattedPrice = legendFormattedPrice;
         return this;
      }

      /**
       * Accessibility formatted price represents how the price should be reported for accessibility
       *
       * @param accessibilityFormattedPrice string that represents the price for accessibility
       * @return builder
       */
      public Builder accessibilityFormattedPrice(String accessibilityFormattedPrice) {
         this.accessibilityFormattedPrice = accessibilityFormattedPrice;
         return this;
      }

      /**
       * Suffix used for accessibility
       *
       * @param accessibilitySuffix accessibility suffix
       * @return builder
       */
      public Builder accessibilitySuffix(String accessibilitySuffix) {
         this.accessibilitySuffix = accessibilitySuffix;
         return this;
      }

      /**
       * Sets the same boxBackground field that getBoxBackground returns.
       */
      public Builder withLegendBackground(int backgroundDrawable) {
         this.boxBackground = backgroundDrawable;
         return this;
      }

      public CalendarCategoryInformation build() {
         return new CalendarCategoryInformation(this);
      }
   }
}
