/*
 * Static helpers that load bundled Avenir fonts through ResourcesCompat and build styled text. One
 * path replaces each URLSpan with a URLSpanNoUnderline, optionally routing clicks for chosen URLs
 * to a listener. Another concatenates DisneyFontCustomString pieces, each styled with its typeface
 * and with the color and size read from its style resource.
 */
package com.evtetec.wdpro.support.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evtetec.wdpro.support.R;

import java.util.List;

/*
 * Helper utility for working with Avenir fonts
 */

public class DisneyFonts {

  public static Typeface getAvenirBlackTypeface(Context context) {
    return ResourcesCompat.getFont(context, R.font.avenir_black);
  }

  public static Typeface getAvenirHeavyTypeface(Context context) {
    return ResourcesCompat.getFont(context, R.font.avenir_heavy);
  }

  public static Typeface getAvenirLightTypeface(Context context) {
    return ResourcesCompat.getFont(context, R.font.avenir_light);
  }

  public static Typeface getAvenirRomanTypeface(Context context) {
    return ResourcesCompat.getFont(context, R.font.avenir_roman);
  }

  @Deprecated
  public static Typeface getTypeface(Context context, String fontString) {
    // Ignores fontString and always returns the roman font.
    return ResourcesCompat.getFont(context, R.font.avenir_roman);
  }

  public static Typeface getTypeface(Context context, int fontRes) {
    return ResourcesCompat.getFont(context, fontRes);
  }


  public static Spannable removeLinkUnderlines(CharSequence str) {
    return removeLinkUnderlines(str, null, null);
  }

  public static void removeUnderlines(TextView textView) {
    textView.setText(removeLinkUnderlines(textView.getText()));
  }

  /**
   * If str is already a SpannableString, valueOf returns it and its spans are changed in place;
   * otherwise a copy is made.
   */
  public static Spannable removeLinkUnderlines(CharSequence str, List<String> urlString, URLSpanNoUnderline.OnCustomUrlClickListener listener) {
    SpannableString s = SpannableString.valueOf(str);
    URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);

    for (URLSpan span : spans) {
      int start = s.getSpanStart(span);
      int end = s.getSpanEnd(span);
      s.removeSpan(span);
      // A null list gives every link the default click; with a list of "a", a link to "a" gets the
      // listener and a link to "b" does not.
      if (urlString != null && urlString.contains(span.getURL())) {
        span = new URLSpanNoUnderline(span.getURL(), listener);
      } else {
        span = new URLSpanNoUnderline(span.getURL());
      }
      // Re-added over the same start and end as the removed span, so the link covers the same
      // text.
      s.setSpan(span, start, end, 0);
    }
    return s;
  }

  public static void removeUnderlines(TextView textView, List<String> urlString, URLSpanNoUnderline.OnCustomUrlClickListener listener) {
    textView.setText(removeLinkUnderlines(textView.getText(), urlString, listener));
  }

  /**
   * This utility can be used to create a SpannableStringBuilder
   * with given DisneyFontCustomString objects.
   * @param context Activity context
   * @param disneyFontCustomStringList List of DisneyFontCustomString to be used.
   * @return An styled SpannableStringBuilder
   */
  public static SpannableStringBuilder createSpannableStringBuilder(Context context,
      List<DisneyFontCustomString> disneyFontCustomStringList) {
    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // Pieces are appended in list order; an empty list gives an empty builder.
    for (final DisneyFontCustomString disneyFontCustomString : disneyFontCustomStringList) {
      final SpannableString spannableString =
          getStyledSpannableString(context, disneyFontCustomString.getText(),
              disneyFontCustomString.getFontStyle(),
              disneyFontCustomString.getFontTypeface());
      spannableStringBuilder.append(spannableString);
    }
    return spannableStringBuilder;
  }

  public static SpannableString getStyledSpannableString(Context context, String text,
      int fontStyle, Typeface fontTypeface) {
    // Values are read back by index in this array's order: 0 is textSize, 1 is textColor.
    final int[] attrs = new int[] { android.R.attr.textSize, android.R.attr.textColor };
    final TypedArray typedArray = context.obtainStyledAttributes(fontStyle, attrs);
    // If the style lacks an attribute, size falls back to 0 px and color to 0.
    final int textSize = typedArray.getDimensionPixelSize(0, 0);
    final int textColor = typedArray.getColor(1, 0);
    // Recycled once both values are read; the TypedArray must not be used afterwards.
    typedArray.recycle();

    final SpannableString spannableString = new SpannableString(text);
    // An empty family name is passed; the font comes from fontTypeface.
    final DisneyTypefaceSpan typefaceSpan = new DisneyTypefaceSpan("", fontTypeface);

    // Typeface and size spans have an inclusive end, so text inserted right after this range takes
    // them too; the color span does not.
    spannableString.setSpan(typefaceSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
    spannableString.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
    spannableString.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    return spannableString;
  }
}
