package com.evtetec.wdpro.support.accessibility;

import android.content.Context;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

/**
 * Content description for a view in a group, the view will be called `x of y` accessibility
 */
public class ItemInGroupDescriptionBuilder<T extends RecyclerViewType, G extends GroupAccessibilityProvider<T>> implements LazyContentDescriptionProvider {

    public String prefix;
    public String suffix;
    public GroupAccessibilityProvider<T> provider;
    public T viewType;

    public ItemInGroupDescriptionBuilder(G provider, T viewType) {
        this.provider = provider;
        this.viewType = viewType;
    }

    /**
     * Sets the prefix of the view type in the group
     */
    public ItemInGroupDescriptionBuilder<T, G> setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * Sets the suffix of the view type in the group
     */
    public ItemInGroupDescriptionBuilder<T, G> setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * @return description that will be applied to a view in a group list for voice over
     */
    public String build(Context context) {
        // Order is prefix, position of size, then suffix. The provider is asked at build time, so
        // changes to the group after binding are reflected.
        return new ContentDescriptionBuilder(context)
                .appendWithSeparator(prefix)
                .appendPosition(provider.positionInGroup(viewType), provider.size(viewType))
                .appendWithSeparator(suffix)
                .toString();
    }

    /**
     * This method is invoked just before a View is asking for its content description to generate it lazily.
     * @param context context to use to access strings
     * @return whatever the user wants to put in the content description
     */
    @Override
    public String getDescription(Context context) {
        // Nothing is cached; a new description is built on each request.
        return build(context);
    }
}
