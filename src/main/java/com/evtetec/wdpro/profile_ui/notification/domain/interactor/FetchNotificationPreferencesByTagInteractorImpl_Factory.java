/*
 * Dagger factory that produces FetchNotificationPreferencesByTagInteractorImpl instances from a
 * messaging provider and an authentication provider. The get method delegates to provideInstance,
 * which resolves both providers and calls the constructor. The create method only wraps providers
 * into a factory, while newFetchNotificationPreferencesByTagInteractorImpl skips providers and
 * takes dependencies that are already resolved.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchNotificationPreferencesByTagInteractorImpl_Factory implements Factory<FetchNotificationPreferencesByTagInteractorImpl> {
  public final Provider<RefUnifyMessaging> refUnifyMessagingProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public FetchNotificationPreferencesByTagInteractorImpl_Factory(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.refUnifyMessagingProvider = refUnifyMessagingProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public FetchNotificationPreferencesByTagInteractorImpl get() {
    // Each call constructs a new interactor, reading both providers again rather than caching the
    // first instance.
    return provideInstance(refUnifyMessagingProvider, authenticationManagerProvider);
  }

  public static FetchNotificationPreferencesByTagInteractorImpl_Factory create(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new FetchNotificationPreferencesByTagInteractorImpl_Factory(refUnifyMessagingProvider, authenticationManagerProvider);
  }

  /**
   * Used when the caller already holds both dependencies, so no provider lookup happens.
   */
  public static FetchNotificationPreferencesByTagInteractorImpl newFetchNotificationPreferencesByTagInteractorImpl(
      RefUnifyMessaging refUnifyMessaging, AuthenticationManager authenticationManager) {
    return new FetchNotificationPreferencesByTagInteractorImpl(refUnifyMessaging, authenticationManager);
  }

  public static FetchNotificationPreferencesByTagInteractorImpl provideInstance(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Providers are read in constructor argument order, messaging first and then authentication,
    // matching the two-argument constructor.
    return new FetchNotificationPreferencesByTagInteractorImpl(refUnifyMessagingProvider.get(), authenticationManagerProvider.get());
  }
}
