/*
 * Dagger members injector that fills the refUnifyMessagingConfig field of a
 * DeepLinkDispatcherActivity. injectMembers takes the config from the provider held since
 * construction, while the static injectRefUnifyMessagingConfig assigns a config the caller
 * supplies directly.
 */
package com.evtetec.wdpro.ref_unify_messaging.deeplink.ui;

import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkDispatcherActivity_MembersInjector implements MembersInjector<DeepLinkDispatcherActivity> {
  public final Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider;

  public DeepLinkDispatcherActivity_MembersInjector(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
    this.refUnifyMessagingConfigProvider = refUnifyMessagingConfigProvider;
  }

  @Override
  public void injectMembers(DeepLinkDispatcherActivity instance) {
    // Calls the provider each time an activity is injected, so whether activities share one config
    // depends on that provider.
    instance.refUnifyMessagingConfig = refUnifyMessagingConfigProvider.get();
  }

  public static MembersInjector<DeepLinkDispatcherActivity> create(
        Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
    return new DeepLinkDispatcherActivity_MembersInjector(refUnifyMessagingConfigProvider);
 }

  public static void injectRefUnifyMessagingConfig(
      DeepLinkDispatcherActivity instance, RefUnifyMessagingConfig refUnifyMessagingConfig) {
    instance.refUnifyMessagingConfig = refUnifyMessagingConfig;
  }
}
