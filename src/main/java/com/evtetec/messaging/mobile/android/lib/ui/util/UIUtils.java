/*
 * Static helpers for a non-cancelable alert and a single shared progress dialog; showAlert passes
 * a cancelling listener to showAlertWithListener.
 */
package com.evtetec.messaging.mobile.android.lib.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evtetec.messaging.mobile.android.lib.R;

public class UIUtils {

    /**
     * The one shared dialog, so showProgress and dismissProgress act on the same instance across
     * calls.
     */
    public static ProgressDialog progressDialog;

    public static void showAlert(String message, String title, Context context) {
        showAlertWithListener(message, title, context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    public static void showAlertWithListener(String message, String title, Context context, DialogInterface.OnClickListener positiveClickListener) {
        boolean showErrorDialog = true;
        // A finishing Activity gets no dialog; a non-Activity context always gets one.
        if (context instanceof Activity) {
            showErrorDialog = !((Activity) context).isFinishing();
        }
        if (showErrorDialog) {
            String cancel = context.getResources().getString(R.string.error_dialog_negative_bttn);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The message argument becomes the dialog title and the title argument its body. The
            // supplied listener handles the only, negative, button, which is the only way to close
            // the non-cancelable dialog.
            builder.setTitle(message).setMessage(title).setCancelable(false).setNegativeButton(cancel, positiveClickListener);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public static void showProgress(Context context) {
        String title = "";
        String message = context.getResources().getString(R.string.please_wait_text);
        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, title, message, true);
        }
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
