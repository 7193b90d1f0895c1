/*
 * Builds the profile landing list: an avatar row on top, followed by text rows, each drawn by its
 * own delegate. The avatar row is a single item that setAvatarRow places at position 0 and
 * updateAvatarRow changes in place. Text rows come from the constructor list.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import androidx.collection.SparseArrayCompat;

import com.evtetec.wdpro.commons.adapter.BaseRecyclerViewAdapter;
import com.evtetec.wdpro.profile_ui.model.adapter_items.AvatarRowItem;
import com.evtetec.wdpro.profile_ui.model.adapter_items.ProfileLandingRowItem;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import java.util.List;

public class ProfileLandingMainAdapter extends BaseRecyclerViewAdapter {

    public static final int FIRST_POSITION = 0;

    /**
     * Initial capacity of the delegate map, matching the two registrations below.
     */
    public static final int VIEWS_TYPES_COUNT = 2;

    /**
     * One long-lived instance, so updates made through updateAvatarRow show up in the row that
     * setAvatarRow inserted.
     */
    public AvatarRowItem avatarRowItem = new AvatarRowItem();

    public ProfileLandingMainAdapter(List<ProfileLandingRowItem> profileLandingRowItems,
                                     ProfileAvatarRowDelegateAdapter.OnProfileAvatarRowClickListener
                                             onProfileAvatarRowClickListener,
                                     TitleAndIconDelegateAdapter.OnProfileLandingTextRowClickListener
                                             onProfileLandingTextRowClickListener) {
        super();

        delegateAdapters = new SparseArrayCompat<>(VIEWS_TYPES_COUNT);
        delegateAdapters.put(RecyclerViewConstants.VIEW_PROFILE_AVATAR_AND_NAME_TYPE,
                new ProfileAvatarRowDelegateAdapter(onProfileAvatarRowClickListener));
        delegateAdapters.put(RecyclerViewConstants.VIEW_PROFILE_LANDING_TEXT_TYPE,
                new TitleAndIconDelegateAdapter(onProfileLandingTextRowClickListener));
        // A null list leaves the adapter empty until the avatar row is added.
        if (profileLandingRowItems != null) {
            items.addAll(profileLandingRowItems);
        }
    }

    /**
     * Inserts the item without notifying the RecyclerView, so the caller must refresh the view or
     * call this before attaching the adapter.
     */
    public void setAvatarRow(String userFullName, String avatarUrl) {
        avatarRowItem.setUserFullName(userFullName);
        avatarRowItem.setAvatarURL(avatarUrl);
        items.add(FIRST_POSITION, avatarRowItem);
    }

    /**
     * Changes the shared item and rebinds position 0, which holds the avatar row only after
     * setAvatarRow has run.
     */
    public void updateAvatarRow(String userFullName, String userFullNameContentDescription, String avatarUrl, String avatar) {
        avatarRowItem.setUserFullName(userFullName);
        avatarRowItem.setUserFullNameContentDescription(userFullNameContentDescription);
        avatarRowItem.setAvatarURL(avatarUrl);
        avatarRowItem.setAvatarName(avatar);
        notifyItemChanged(0);

    }
}
