/*
 * Produces LegalRulesService instances from a Context provider for dependency injection. get()
 * routes through provideInstance, which asks the provider for a Context and constructs a new
 * service on each call. create() wraps a provider, and newLegalRulesService builds a service
 * straight from a Context.
 */
package com.evtetec.wdpro.profile_ui.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalRulesService_Factory implements Factory<LegalRulesService> {
  public final Provider<Context> contextProvider;

  public LegalRulesService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegalRulesService get() {
    return provideInstance(contextProvider);
  }

  public static LegalRulesService provideInstance(
      Provider<Context> contextProvider) {
    return new LegalRulesService(contextProvider.get());
  }

  public static LegalRulesService_Factory create(
      Provider<Context> contextProvider) {
    return new LegalRulesService_Factory(contextProvider);
  }

  public static LegalRulesService newLegalRulesService(Context context) {
    return new LegalRulesService(context);
  }
}
