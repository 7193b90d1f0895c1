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

    public ProfileLandingRows addItemWithIcon(final int actionType, final int titleResId) {
        items.add(new ProfileLandingRowItem(actionType, titleResId, true));
        return this;
    }

    public ProfileLandingRows addItemWithoutIcon(final int actionType, final int titleResId) {
        items.add(new ProfileLandingRowItem(actionType, titleResId, false));
        return this;
    }

    /**
     * When isAgeUnder18 is false, the result is a new immutable copy without rows of action type
     * 5. When it is true, the caller gets the live, mutable items list itself.
     */
    public List<ProfileLandingRowItem> getItems(boolean isAgeUnder18) {
        if (!isAgeUnder18) {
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
                return 5 != profileLandingRowItem.getActionType();
            }
        };
    }
}
