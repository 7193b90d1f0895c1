/*
 * Describes one text row on the profile landing list: a string resource for its title, an action
 * code saying what the row opens, and whether to show an icon. The constructor sets all three;
 * there are no setters, though the fields are public.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

public class ProfileLandingRowItem implements RecyclerViewType {

    /**
     * Action codes for actionType, numbered 0 through 7; each value must stay distinct so a row's
     * action can be told apart by number.
     */
    public static final int NAME_AND_BIRTHDAY_ACTION = 0;
    public static final int SIGN_IN_CREDENTIALS_ACTION = 1;
    public static final int MAGICBANDS_AND_CARDS_ACTION = 2;
    public static final int ADDRESS_AND_PHONE_ACTION = 3;
    public static final int DISNEY_COMMUNICATIONS_ACTION = 4;
    public static final int PAYMENT_METHOD_ACTION = 5;
    public static final int MEMBERSHIPS_AND_PASSES_ACTION = 6;
    public static final int PUSH_NOTIFICATION_PREFERENCES_ACTION = 7;

    public int titleResourceId;
    public int actionType;
    public boolean showIcon;

    public ProfileLandingRowItem(int titleResourceId, int actionType, boolean showIcon) {
        this.titleResourceId = titleResourceId;
        this.actionType = actionType;
        this.showIcon = showIcon;
    }

    public int getActionType() {
        return actionType;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    @Override
    public int getViewType() {
        return RecyclerViewConstants.VIEW_PROFILE_LANDING_TEXT_TYPE;
    }
}
