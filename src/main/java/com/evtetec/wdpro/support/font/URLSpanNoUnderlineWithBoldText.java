/*
 * Link span that draws its text in fake bold; the parent removes the underline and sends clicks to
 * the custom listener when one is given.
 */
package com.evtetec.wdpro.support.font;

import android.text.TextPaint;

public class URLSpanNoUnderlineWithBoldText extends URLSpanNoUnderline {

  public URLSpanNoUnderlineWithBoldText(String url) {
    super(url);
  }

  public URLSpanNoUnderlineWithBoldText(String url, OnCustomUrlClickListener listener) {
    super(url, listener);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // The parent call comes first, so bold is added on top of its paint settings.
    super.updateDrawState(ds);
    ds.setFakeBoldText(true);
  }
}
