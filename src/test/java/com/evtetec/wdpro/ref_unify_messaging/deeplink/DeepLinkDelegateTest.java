package com.evtetec.wdpro.ref_unify_messaging.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtetec.wdpro.ref_unify_messaging.GcmIntentServiceTest;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLink;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A link the registry does not know goes to the config's intent provider, and a screen recreated
 * from saved state does not route the link it already routed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GcmIntentServiceTest.App.class)
public class DeepLinkDelegateTest {

    @Test
    public void unknownLinkGoesToProviderAndRoutedLinkIsNotRoutedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        GcmIntentServiceTest.unmatchedLinks.clear();
        Robolectric.buildActivity(DeepLinkDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("play://rides"))).setup();
        assertEquals(Uri.parse("play://rides"), GcmIntentServiceTest.unmatchedLinks.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent routed = new Intent(Intent.ACTION_VIEW, Uri.parse("play://shows"))
                .putExtra(DeepLink.IS_DEEP_LINK, true).putExtra(DeepLinkDelegate.KEY_DEEPLINK_TIMESTAMP, 5L);
        Bundle saved = new Bundle();
        saved.putLong(DeepLinkDelegate.KEY_APPLIED_DEEPLINK_TIMESTAMP, 5L);
        Robolectric.buildActivity(DeepLinkDispatcherActivity.class, routed).create(saved);
        assertNull(shadowOf(app).getNextStartedActivity());

        DeepLinkDispatcherActivity fresh = Robolectric.buildActivity(DeepLinkDispatcherActivity.class, routed).create().get();
        assertEquals(GcmIntentServiceTest.Shows.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }
}
