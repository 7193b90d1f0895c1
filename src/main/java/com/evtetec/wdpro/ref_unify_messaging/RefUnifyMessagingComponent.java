/*
 * Injects dependencies into the popup activity, GcmIntentService and the deep-link dispatcher
 * activity; GcmIntentService calls its own overload from onCreate.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity;
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity;

public interface RefUnifyMessagingComponent {

    void inject(PushNotificationPopupActivity pushNotificationPopupActivity);

    void inject(GcmIntentService gcmIntentService);

    void inject(DeepLinkDispatcherActivity deepLinkDispatcherActivity);
}
