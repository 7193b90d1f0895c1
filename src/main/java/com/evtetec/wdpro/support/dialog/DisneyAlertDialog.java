/*
 * Wraps an AlertDialog.Builder so that showing an alert also reports it to analytics. The Builder
 * setters forward to the platform builder and keep plain-string copies of the title and message.
 * Builder.show() creates the wrapper, which looks up the AnalyticsHelper from the application
 * context, tracks a "User Alert" action with those strings, then shows the dialog and applies the
 * cancel-on-touch-outside flag.
 */
package com.evtetec.wdpro.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.commons.di.CommonsComponentProvider;

import com.google.common.collect.Maps;

public class DisneyAlertDialog {

    private Builder builder;
    private AnalyticsHelper analyticsHelper;

    private DisneyAlertDialog(Builder builder) {
        this.builder = builder;

        // The application context must implement CommonsComponentProvider, or this cast throws
        // ClassCastException.
        analyticsHelper = ((CommonsComponentProvider) this.builder.alertBuilder.getContext()
                .getApplicationContext()).getCommonsComponent().getAnalyticsHelper();
    }

    public static class Builder {

        private AlertDialog.Builder alertBuilder;
        private boolean canceledOnTouchOutside = true;

        private String title;
        private String message;

        public Builder(Context context) {
            alertBuilder = new AlertDialog.Builder(context);
        }

        public Builder(Context context, int theme) {
            alertBuilder = new AlertDialog.Builder(context, theme);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            alertBuilder.setTitle(title);
            // A plain copy is kept for analytics; title must be non-null because toString is
            // called on it.
            this.title = title.toString();
            return this;
        }

        public Builder setTitle(int titleId) {
            alertBuilder.setTitle(titleId);
            // Resolves the resource text now, so analytics gets the same words the dialog shows.
            this.title = alertBuilder.getContext().getText(titleId).toString();
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertBuilder.setMessage(message);
            this.message = message.toString();
            return this;
        }

        public Builder setMessage(int messageId) {
            alertBuilder.setMessage(messageId);
            this.message = alertBuilder.getContext().getText(messageId).toString();
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            alertBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(final int textId, final DialogInterface.OnClickListener listener) {
            alertBuilder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            alertBuilder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            return new DisneyAlertDialog(this).show();
        }
    }

    private AlertDialog show() {
        // Tracking happens before the dialog appears; a title or message that was never set is
        // sent as null.
        analyticsHelper.trackAction("User Alert", Maps.immutableEntry("alert.message", builder.message), Maps.immutableEntry("alert.title",
                builder.title));
        AlertDialog alertDialog = builder.alertBuilder.show();

        // Applied to the created dialog because this flag is held by the wrapper's Builder rather
        // than passed to AlertDialog.Builder.
        alertDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        return alertDialog;
    }

}
