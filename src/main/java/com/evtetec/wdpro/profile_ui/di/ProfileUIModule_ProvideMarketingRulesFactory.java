/*
 * Provides MarketingRules to Dagger by calling ProfileUIModule.provideMarketingRules with a
 * LegalRulesService drawn from its provider. get() passes the stored module and provider to
 * provideInstance, which resolves the service and hands it to proxyProvideMarketingRules. Only one
 * dependency is involved, and no ProxyFactory takes part.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.profile_ui.manager.LegalRulesService;
import com.evtetec.wdpro.profile_ui.model.MarketingRules;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideMarketingRulesFactory implements Factory<MarketingRules> {
    public final ProfileUIModule module;
    public final Provider<LegalRulesService> legalRulesServiceProvider;

    public ProfileUIModule_ProvideMarketingRulesFactory(ProfileUIModule module, Provider<LegalRulesService> legalRulesServiceProvider) {
        this.module = module;
        this.legalRulesServiceProvider = legalRulesServiceProvider;
    }

    @Override
    public MarketingRules get() {
        return provideInstance(module, legalRulesServiceProvider);
    }

    public static MarketingRules provideInstance(ProfileUIModule module, Provider<LegalRulesService> legalRulesServiceProvider) {
        // The service is fetched from its provider on every call. Each get() therefore asks the
        // module for MarketingRules again, using whatever that provider returns at that moment.
        return proxyProvideMarketingRules(module, legalRulesServiceProvider.get());
    }

    public static ProfileUIModule_ProvideMarketingRulesFactory create(ProfileUIModule module, Provider<LegalRulesService> legalRulesServiceProvider) {
        return new ProfileUIModule_ProvideMarketingRulesFactory(module, legalRulesServiceProvider);
    }

    public static MarketingRules proxyProvideMarketingRules(ProfileUIModule instance, LegalRulesService legalRulesService) {
        MarketingRules rules = instance.provideMarketingRules(legalRulesService);
        // The provides method is non-nullable; the result goes through checkNotNull first.
        Preconditions.checkNotNull(rules, "Cannot return null from a non-@Nullable @Provides method");
        return rules;
    }
}
