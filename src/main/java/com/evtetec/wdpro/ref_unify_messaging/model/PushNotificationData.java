package com.evtetec.wdpro.ref_unify_messaging.model;

import android.os.Bundle;

import com.evtetec.messaging.mobile.android.lib.gcm.UmPushParser;

/**
 * The data of a received push, read from its extras: title and message as the messaging library's
 * notification shows them, the "um" broadcast id, the target SWID (empty for a global push), the
 * deep-link URL and a JSON content for the opened screen.
 */
public class PushNotificationData extends NotificationData {

    public String feature;
    public String swid;
    public String deeplinkUrl;
    public String content;

    /**
     * A null bundle gives empty data.
     */
    public PushNotificationData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        message = bundle.getString("message");
        imageURL = bundle.getString("umNotificationBigPictureUrl");
        sound = Boolean.parseBoolean(bundle.getString("sound"));
        lights = Boolean.parseBoolean(bundle.getString("lights"));
        vibrate = Boolean.parseBoolean(bundle.getString("vibrate"));
        feature = bundle.getString("feature");
        swid = bundle.getString("swid");
        deeplinkUrl = bundle.getString("deeplink");
        content = bundle.getString("content");
        try {
            broadcastId = new UmPushParser().parseBroadcastId(bundle.getString("um"));
        } catch (RuntimeException ignored) {
            // no "um" broadcast id: stays 0
        }
    }

    public String getFeature() {
        return feature;
    }

    public String getSwid() {
        return swid;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getContent() {
        return content;
    }
}
