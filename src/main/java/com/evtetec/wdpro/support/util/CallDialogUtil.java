/*
 * Shows a modal dialog that offers to dial a phone number, with an inflated message layout, a Call
 * button and a Cancel button.
 */
package com.evtetec.wdpro.support.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.dialog.Banner;

/**
 * An utility class that creates a call dialog.
 */
public class CallDialogUtil {

    /**
     * Shows a call dialog with a given message.
     * @param message the message that is displayed in the center of the dialog
     * @param dialogTitle the title of the dialog
     */
    @Deprecated
    public static void showCallDialog(final FragmentActivity activity, String dialogTitle, final String phoneNumber, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the AlertDialog hosts the view itself.
        View dialogLayout = inflater.inflate(R.layout.call_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
        // only the buttons dismiss it.
        builder.setView(dialogLayout)
                .setTitle(dialogTitle)
                .setPositiveButton(R.string.dialog_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call. Devices without telephony get a cancelable banner
                        // instead. A null phoneNumber makes concat throw when Call is tapped.
                        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:".concat(phoneNumber)));
                            activity.startActivity(callIntent);
                        } else {
                            String message = activity.getString(R.string.common_not_supported);
                            new Banner.Builder(message, "NO_TELEPHONY", activity).cancelable().show();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(false);

        // The message is set on the inflated layout before show; if the layout lacks
        // telephony_dialog_message, findViewById returns null and setText throws.
        TextView phoneMessage = (TextView) dialogLayout.findViewById(R.id.telephony_dialog_message);
        phoneMessage.setText(message);

        builder.show();
    }

}
