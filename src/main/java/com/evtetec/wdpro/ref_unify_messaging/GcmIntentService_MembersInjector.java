/*
 * Fills GcmIntentService's injected config field from a provider. injectMembers asks the provider
 * for a value on every call and hands it to the static helper, which writes the service's public
 * field directly. The component's inject(GcmIntentService) method is the entry point the service
 * calls from onCreate.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {

    public final Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider;

    public GcmIntentService_MembersInjector(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {

        this.refUnifyMessagingConfigProvider = refUnifyMessagingConfigProvider;
    }

    public static MembersInjector<GcmIntentService> create(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
        return new GcmIntentService_MembersInjector(refUnifyMessagingConfigProvider);
    }

    @Override
    public void injectMembers(GcmIntentService instance) {
        injectRefUnifyMessagingConfig(instance, refUnifyMessagingConfigProvider.get());
    }

    public static void injectRefUnifyMessagingConfig(GcmIntentService instance, RefUnifyMessagingConfig refUnifyMessagingConfig) {
        instance.refUnifyMessagingConfig = refUnifyMessagingConfig;
    }
}
