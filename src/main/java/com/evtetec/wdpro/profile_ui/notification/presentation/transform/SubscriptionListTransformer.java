/*
 * Converts subscription lists between the messaging model and the UI model, one at a time in
 * either direction or a whole collection at once toward the UI. Going to the UI, the name and
 * description are chosen from the properties map by the default locale: first the full tag such as
 * "en-US", then the bare language such as "en", and otherwise the model's own value. Both
 * directions copy every property and the enabled flag, so localized keys survive a round trip.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.transform;

import com.google.common.collect.FluentIterable;

import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class SubscriptionListTransformer {

    /**
     * Suffixes joined to a language tag to form property keys, for example "en-US-description" or
     * "fr-name".
     */
    public static final String LANGUAGE_KEY_DESCRIPTION = "-description";
    public static final String LANGUAGE_KEY_NAME = "-name";

    public static SubscriptionList from(UISubscriptionList uiSubscriptionList) {
        // No localized value is picked in this direction; any "xx-name" or "xx-description" keys
        // travel unchanged inside the properties copied below.
        SubscriptionList.Builder builder = new SubscriptionList.Builder(uiSubscriptionList.getId(), uiSubscriptionList.getName(),
                                      null, uiSubscriptionList.getDescription());
        Map<String, String> properties = uiSubscriptionList.getProperties();
        for (String propertyKey : properties.keySet()) {
            builder.withProperty(propertyKey, properties.get(propertyKey));
        }
        builder.enabled(uiSubscriptionList.isEnabled());
        return builder.build();
    }

    public static UISubscriptionList from(SubscriptionList subscriptionList, boolean isLoading) {
        Map<String, String> properties = subscriptionList.getProperties();
        String defaultNameValue = subscriptionList.getName();
        String defaultDescription = subscriptionList.getDescription();

        // Locale.toString joins parts with underscores, so en_US becomes "en-US" to match the
        // keys. For a locale without a region, such as "en", this equals the bare language, and
        // both lookups below test the same key.
        String currentLanguage = Locale.getDefault().toString().replaceAll("_", "-");
        String currentLanguageWithoutRegion = Locale.getDefault().getLanguage();

        String name;
        // Example: with locale fr_CA and properties {"fr-name": "Nom"}, "fr-CA-name" misses,
        // "fr-name" hits, and name is "Nom". If neither key exists, getName() is used.
        if (properties.containsKey(currentLanguage + LANGUAGE_KEY_NAME)) {
            name = properties.get(currentLanguage + LANGUAGE_KEY_NAME);
        }
        else if (properties.containsKey(currentLanguageWithoutRegion + LANGUAGE_KEY_NAME)) {
            name = properties.get(currentLanguageWithoutRegion + LANGUAGE_KEY_NAME);
        }
        else {
            name = defaultNameValue;
        }

        String description;
        // Resolved separately from the name, so the name can come from a region key while the
        // description falls back to the bare language or the default.
        if (properties.containsKey(currentLanguage + LANGUAGE_KEY_DESCRIPTION)) {
            description = properties.get(currentLanguage + LANGUAGE_KEY_DESCRIPTION);
        }
        else if (properties.containsKey(currentLanguageWithoutRegion + LANGUAGE_KEY_DESCRIPTION)) {
            description = properties.get(currentLanguageWithoutRegion + LANGUAGE_KEY_DESCRIPTION);
        }
        else {
            description = defaultDescription;
        }

        UISubscriptionList.Builder uiSubscriptionListBuilder = new UISubscriptionList.Builder(subscriptionList
                                                                                                      .getId(),
                                                                                              name,
                                                                                              description);

        // All properties are copied, including the localized ones already used above, so
        // converting back keeps them.
        for (String propertyKey : subscriptionList.getProperties().keySet()) {
            uiSubscriptionListBuilder.withProperty(propertyKey, subscriptionList.getProperties().get(propertyKey));
        }
        uiSubscriptionListBuilder.setLoading(isLoading);
        uiSubscriptionListBuilder.setEnabled(subscriptionList.isEnabled());
        return uiSubscriptionListBuilder.build();
    }

    /**
     * toList builds the list at once. Every element is converted with isLoading false, and a null
     * element fails at getProperties.
     */
    public static ImmutableList<UISubscriptionList> from(Collection<SubscriptionList> subscriptionLists) {
        return FluentIterable.from(subscriptionLists)
                .transform(new Function<SubscriptionList, UISubscriptionList>() {
                    @Override
                    public UISubscriptionList apply(final SubscriptionList subscriptionList) {
                        return SubscriptionListTransformer.from(subscriptionList, false);
                    }
                })
                .toList();
    }
}
