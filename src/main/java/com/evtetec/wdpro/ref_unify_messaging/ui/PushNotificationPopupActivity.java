/*
 * Shows a push's title and message in an alert dialog and finishes the activity as soon as that
 * dialog is dismissed, however that happens.
 */
package com.evtetec.wdpro.ref_unify_messaging.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;
import com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationConstants;

/**
 * Shows a push that has no deep link (crisis messaging) as a popup over the entry screen; closing
 * it finishes the screen.
 */
public class PushNotificationPopupActivity extends Activity {

    public PushNotificationData notificationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationData = (PushNotificationData) getIntent().getSerializableExtra(PushNotificationConstants.KEY_NOTIFICATION_DATA);
        // Without notification data under KEY_NOTIFICATION_DATA there is nothing to show, so the
        // activity closes at once.
        if (notificationData == null) {
            finish();
            return;
        }
        // OK has no listener of its own; it only dismisses the dialog, which, like back or an
        // outside tap, runs onDismiss and finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle(notificationData.getTitle())
                .setMessage(notificationData.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
