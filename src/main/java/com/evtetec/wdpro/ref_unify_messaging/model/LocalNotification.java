package com.evtetec.wdpro.ref_unify_messaging.model;

import android.content.Context;
import android.content.Intent;

import com.evtetec.wdpro.ref_unify_messaging.LocalNotificationFactory;

/**
 * Represents data for a local notification.
 */
public class LocalNotification extends NotificationData {

    public final transient Intent intent;

    public LocalNotification(Builder builder) {
        super(builder);
        this.intent = builder.intent;
    }

    /**
     * Creates a new builder for a LocalNotification.
     * @param context The context.
     */
    public static Builder from(Context context) {
        return new Builder(context);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Passes itself as T so the inherited setters return this Builder and action() stays reachable
     * after title() or message().
     */
    public static class Builder extends BaseBuilder<Builder, LocalNotification> {

        public final Context context;
        public Intent intent;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the action intent.
         * @param intent the Intent.
         * @return a reference to this object.
         */
        public Builder action(Intent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * Shows a local notification to the user.
         */
        public void show() {
            // Each call builds a new LocalNotification from the builder's current fields, so
            // changes made between calls show up in the next one.
            new LocalNotificationFactory().showLocalNotification(context, new LocalNotification(this));
        }
    }
}
