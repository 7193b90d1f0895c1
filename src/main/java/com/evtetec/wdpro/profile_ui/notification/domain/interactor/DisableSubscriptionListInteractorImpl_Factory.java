/*
 * Dagger factory that produces DisableSubscriptionListInteractorImpl instances from a messaging
 * provider and an authentication provider. The get method delegates to provideInstance, which
 * resolves both providers and calls the constructor. The create method only wraps providers into a
 * factory, while newDisableSubscriptionListInteractorImpl skips providers and takes dependencies
 * that are already resolved.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableSubscriptionListInteractorImpl_Factory implements Factory<DisableSubscriptionListInteractorImpl> {
  public final Provider<RefUnifyMessaging> refUnifyMessagingProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public DisableSubscriptionListInteractorImpl_Factory(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.refUnifyMessagingProvider = refUnifyMessagingProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public DisableSubscriptionListInteractorImpl get() {
    // Each call constructs a new interactor, reading both providers again rather than caching the
    // first instance.
    return provideInstance(refUnifyMessagingProvider, authenticationManagerProvider);
  }

  public static DisableSubscriptionListInteractorImpl_Factory create(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new DisableSubscriptionListInteractorImpl_Factory(refUnifyMessagingProvider, authenticationManagerProvider);
  }

  /**
   * Used when the caller already holds both dependencies, so no provider lookup happens.
   */
  public static DisableSubscriptionListInteractorImpl newDisableSubscriptionListInteractorImpl(
      RefUnifyMessaging refUnifyMessaging, AuthenticationManager authenticationManager) {
    return new DisableSubscriptionListInteractorImpl(refUnifyMessaging, authenticationManager);
  }

  public static DisableSubscriptionListInteractorImpl provideInstance(
      Provider<RefUnifyMessaging> refUnifyMessagingProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Providers are read in constructor argument order, messaging first and then authentication.
    return new DisableSubscriptionListInteractorImpl(refUnifyMessagingProvider.get(), authenticationManagerProvider.get());
  }
}
