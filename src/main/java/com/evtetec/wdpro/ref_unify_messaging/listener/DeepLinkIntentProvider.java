package com.evtetec.wdpro.ref_unify_messaging.listener;

import android.app.Activity;
import android.net.Uri;

/**
 * this interface provides API to the consumer for any customized deep link handling.
 */
@Deprecated
public interface DeepLinkIntentProvider {

    /**
     * Called with the deep link uri when it does not match any registered deep link entry.
     * @param activity the current activity
     * @param uri the deep link uri that could not be resolved.
     */
    void handleDeepLinking(Activity activity, Uri uri);
}
