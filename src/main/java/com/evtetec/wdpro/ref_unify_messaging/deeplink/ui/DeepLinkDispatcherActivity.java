package com.evtetec.wdpro.ref_unify_messaging.deeplink.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingComponentProvider;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.DeepLinkDelegate;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLink;

import javax.inject.Inject;

/**
 * The screen a deep link (a push tap or a link) opens: the DeepLinkDelegate routes its URI to the
 * activity of the config's deep-link registry, then this screen closes.
 */
public class DeepLinkDispatcherActivity extends Activity {

    @Inject
    public RefUnifyMessagingConfig refUnifyMessagingConfig;

    public DeepLinkDelegate deepLinkDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RefUnifyMessagingComponentProvider) getApplicationContext()).getRefUnifyMessagingComponent().inject(this);
        deepLinkDelegate = new DeepLinkDelegate(refUnifyMessagingConfig);
        deepLinkDelegate.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A link arriving here is a deep link; its first arrival is stamped so that a recreated
        // screen does not route it again.
        if (!intent.hasExtra(DeepLink.IS_DEEP_LINK)) {
            intent.putExtra(DeepLink.IS_DEEP_LINK, true);
            intent.putExtra(DeepLinkDelegate.KEY_DEEPLINK_TIMESTAMP, System.currentTimeMillis());
        }
        deepLinkDelegate.handle(this);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        deepLinkDelegate.onSaveInstanceState(outState);
    }
}
