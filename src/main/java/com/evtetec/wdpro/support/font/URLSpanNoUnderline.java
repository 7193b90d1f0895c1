package com.evtetec.wdpro.support.font;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * {@link URLSpan} that removes the underline styling from links displayed by
 * {@link android.widget.TextView}'s containing html, optionally passing clicks to a custom listener.
 */
public class URLSpanNoUnderline extends URLSpan {


  public OnCustomUrlClickListener urlClickListener;

  public URLSpanNoUnderline(String url) {
    super(url);
  }
  public URLSpanNoUnderline(String url, OnCustomUrlClickListener listener) {
    super(url);
    this.urlClickListener = listener;
  }

  /**
   * With a listener, the click goes only to the listener; otherwise the default URLSpan handling
   * opens the URL.
   */
  @Override
  public void onClick(View widget) {
    if (urlClickListener != null) {
      urlClickListener.onUrlClickListener(widget, getURL());
    } else {
      super.onClick(widget);
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // The parent is called first so the link colour still applies, and then the underline is
    // turned off.
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
  }

  public static interface OnCustomUrlClickListener {
    void onUrlClickListener(View widget, String url);
  }
}
