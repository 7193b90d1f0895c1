/*
 * Progress dialog with a transparent window and a custom layout that holds a loader view. A
 * message stored by setLoaderMessage is applied to the loader when the dialog is created.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.support.widget.Loader;

/**
 * Progress dialog with a transparent background that shows a {@link Loader}
 * with an optional message.
 */
public class DLRProgressBar extends ProgressDialog {

  public String loaderMessage;

  /**
   * Default Constructor.
   */
  public DLRProgressBar(final Context context) {
    super(context);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A colour of 0 has zero alpha, so the window background is invisible and only the layout's
    // content shows.
    getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    setContentView(R.layout.dialog_custom_progress_bar);
    Loader loader = (Loader) findViewById(R.id.delivery_loader);
    // The message is copied only here, so setLoaderMessage must be called before the dialog is
    // first created; later calls do not update the loader. It is also skipped if the layout has no
    // view with this id.
    if (loaderMessage != null && loader != null) {
        loader.setMessage(loaderMessage);
    }
  }

  public void setLoaderMessage(String loaderMessage) {
    this.loaderMessage = loaderMessage;
  }
}
