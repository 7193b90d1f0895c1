package com.evtetec.wdpro.profile_ui.ui.style;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Implementation of {@link ClickableSpan} without the underline that hands its url to a listener
 * when clicked.
 */
public class ClickableSpanNoUnderline extends ClickableSpan {

  /**
   * Told which url of the text was clicked.
   */
  public interface OnURLClickListener {
    void onURLClick(View view, String url);
  }

  private final String url;
  private final OnURLClickListener onURLClickListener;

  public ClickableSpanNoUnderline(String url, OnURLClickListener onURLClickListener) {
    this.url = url;
    this.onURLClickListener = onURLClickListener;
  }

  /** For a span that only needs to know it was clicked. */
  public ClickableSpanNoUnderline(String url, View.OnClickListener onClickListener) {
    this(url, (view, clickedUrl) -> onClickListener.onClick(view));
  }

  @Override
  public void onClick(View widget) {
    if (onURLClickListener != null) {
      onURLClickListener.onURLClick(widget, url);
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
  }
}
