/*
 * Immutable holder for one piece of text with the style resource and typeface that
 * createSpannableStringBuilder applies to it.
 */
package com.evtetec.wdpro.support.font;

import android.graphics.Typeface;

public final class DisneyFontCustomString {

  public final String text;
  /**
   * Style resource whose textSize and textColor getStyledSpannableString reads.
   */
  public final int fontStyle;
  public final Typeface fontTypeface;

  public DisneyFontCustomString(String text, int fontStyle, Typeface fontTypeface) {
    this.text = text;
    this.fontStyle = fontStyle;
    this.fontTypeface = fontTypeface;
  }

  public int getFontStyle() {
    return this.fontStyle;
  }

  public Typeface getFontTypeface() {
    return this.fontTypeface;
  }

  public String getText() {
    return this.text;
  }
}
