/*
 * Dagger factory that builds a DeepLinkDelegate from a provided RefUnifyMessagingConfig. get
 * delegates to provideInstance, which pulls the config from the provider and calls the
 * constructor; newDeepLinkDelegate does the same for a config the caller already holds.
 */
package com.evtetec.wdpro.ref_unify_messaging.deeplink;

import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkDelegate_Factory implements Factory<DeepLinkDelegate> {
  public final Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider;

  public DeepLinkDelegate_Factory(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
    this.refUnifyMessagingConfigProvider = refUnifyMessagingConfigProvider;
  }

  public static DeepLinkDelegate_Factory create(
        Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
    return new DeepLinkDelegate_Factory(refUnifyMessagingConfigProvider);
  }

  public static DeepLinkDelegate newDeepLinkDelegate(RefUnifyMessagingConfig refUnifyMessagingConfig) {
    return new DeepLinkDelegate(refUnifyMessagingConfig);
  }

  public static DeepLinkDelegate provideInstance(
        Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider) {
    return new DeepLinkDelegate(refUnifyMessagingConfigProvider.get());
  }

  @Override
  public DeepLinkDelegate get() {
    // Builds a new delegate on every call; this factory holds no instance, so any sharing depends
    // on how the factory is wrapped.
    return provideInstance(refUnifyMessagingConfigProvider);
  }
}
