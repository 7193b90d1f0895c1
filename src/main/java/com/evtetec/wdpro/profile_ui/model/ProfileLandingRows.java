package com.evtetec.wdpro.profile_ui.model;

import com.evtetec.wdpro.profile_ui.model.adapter_items.ProfileLandingRowItem;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered rows for the profile landing screen, built with chained add calls.
 */
public class ProfileLandingRows {

    public List<ProfileLandingRowItem> items = new ArrayList<ProfileLandingRowItem>();

    public ProfileLandingRows addItemWithIcon(final int titleResId, final int actionType) {
        items.add(new ProfileLandingRowItem(titleResId, actionType, true));
        return this;
    }

    public ProfileLandingRows addItemWithoutIcon(final int titleResId, final int actionType) {
        items.add(new ProfileLandingRowItem(titleResId, actionType, false));
        return this;
    }

    /**
     * When isAdult is false, the result is a new immutable copy without rows of action type
     * 5. When it is true, the caller gets the live, mutable items list itself.
     */
    public List<ProfileLandingRowItem> getItems(boolean isAdult) {
        if (!isAdult) {
            return FluentIterable.from(items).filter(configsAgeUnder18Predicate()).toList();
        } else {
            return items;
        }
    }

    public static Predicate<ProfileLandingRowItem> configsAgeUnder18Predicate() {
        return new Predicate<ProfileLandingRowItem>() {
            @Override
            public boolean apply(ProfileLandingRowItem profileLandingRowItem) {
                // rows with action type 5 are left out
                return ProfileLandingRowItem.PAYMENT_METHOD_ACTION != profileLandingRowItem.getActionType();
            }
        };
    }
}
