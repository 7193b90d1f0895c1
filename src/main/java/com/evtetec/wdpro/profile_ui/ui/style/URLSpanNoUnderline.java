package com.evtetec.wdpro.profile_ui.ui.style;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Implementation of {@link URLSpan} that removes the underline styling from the display.
 */
public class URLSpanNoUnderline extends URLSpan {

  /**
   * Constructor.
   * 
   * @param url
   *          the url to associate the span with.
   */
  public URLSpanNoUnderline(String url) {
    super(url);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Super sets the link color and turns underline on, so the underline has to be cleared
    // afterwards.
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
  }
}
