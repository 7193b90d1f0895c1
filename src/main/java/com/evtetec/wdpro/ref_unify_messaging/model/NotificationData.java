package com.evtetec.wdpro.ref_unify_messaging.model;

import java.io.Serializable;

/**
 * Represents data for a notification.
 */
public abstract class NotificationData implements Serializable {

    /**
     * Serializable, so subclasses can be put into Intent or Bundle extras.
     */
    public String title;
    public String message;
    public String imageURL;
    public boolean sound;
    public boolean lights;
    public boolean vibrate;
    public int broadcastId;

    /**
     * Leaves every field at its Java default: null strings, false flags and broadcastId 0, not the
     * builder's default of 1.
     */
    public NotificationData() {}

    /**
     * Copies every shared field; a subclass passes its own builder through super, so these fields
     * are set before the subclass sets its own.
     */
    public NotificationData(BaseBuilder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.imageURL = builder.imageURL;
        this.sound = builder.sound;
        this.lights = builder.lights;
        this.vibrate = builder.vibrate;
        this.broadcastId = builder.broadcastId;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLights() {
        return lights;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    /**
     * T is the concrete builder subclass, so setters can return it for chaining; V names the data
     * type that builder produces.
     */
    public static abstract class BaseBuilder<T extends BaseBuilder, V extends NotificationData> {
        public String title;
        public String message;
        public String imageURL;
        public boolean sound;
        public boolean lights;
        public boolean vibrate;
        /**
         * Defaults to 1, so every notification built without calling broadcastId shares the id 1.
         */
        public int broadcastId = 1;

        /**
         * Sets the broadcast id for the notification.
         *
         * @param broadcastId integer, id is associated to this notification.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T broadcastId(int broadcastId) {
            this.broadcastId = broadcastId;
            // The cast holds only if the subclass declares itself as T, as
            // LocalNotification.Builder does.
            return (T) this;
        }

        /**
         * Sets the image url for the notification.
         *
         * @param imageURL is a string url, url of image that is associated to this notification.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T image(String imageURL) {
            this.imageURL = imageURL;
            return (T) this;
        }

        /**
         * Sets the lights to be enabled/disabled for the notification.
         *
         * @param lights boolean to enable/disable.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T lights(boolean lights) {
            this.lights = lights;
            return (T) this;
        }

        /**
         * Sets the message for the notification.
         *
         * @param message is the string message which will be displayed in the notification.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T message(String message) {
            this.message = message;
            return (T) this;
        }

        /**
         * Sets the sound to be enabled/disabled for the notification.
         *
         * @param sound boolean to enable/disable.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T sound(boolean sound) {
            this.sound = sound;
            return (T) this;
        }

        /**
         * Sets the title for the notification.
         *
         * @param title is the string title which will be displayed in the notification.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T title(String title) {
            this.title = title;
            return (T) this;
        }

        /**
         * Sets the vibration to be enabled/disabled for the notification.
         *
         * @param vibrate boolean to enable/disable.
         * @return a reference to this builder object.
         */
        @SuppressWarnings("unchecked")
        public T vibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return (T) this;
        }
    }
}
