/*
 * Integer view-type codes for profile recycler view items. Each value from 0 to 15 is used once,
 * so adapters can tell item layouts apart by comparing against these constants.
 */
package com.evtetec.wdpro.profile_ui.utils;

public interface RecyclerViewConstants {

    int VIEW_NO_TYPE = 0;

    int VIEW_PROFILE_MEMBERSHIPS_AND_PASSES_GENERAL_TYPE = 1;

    int VIEW_PROFILE_AVATAR_AND_NAME_TYPE = 2;

    int VIEW_PROFILE_LANDING_TEXT_TYPE = 3;

    int VIEW_AFFILIATION_TYPE = 4;

    int VIEW_MEMBERSHIPS_AND_PASSES_TYPE = 5;

    int VIEW_MEMBERSHIPS_AND_PASSES_LOADER_TYPE = 6;

    int VIEW_PAYMENT_METHOD_EMPTY_TYPE = 7;

    int VIEW_PAYMENT_METHOD_PIN_TYPE = 8;

    int LOADING_VIEW_TYPE = 9;

    int CREDIT_CARD = 10;

    int VIEW_MEMBERSHIPS_AND_PASSES_LINK_MEP_TYPE = 11;

    int VIEW_AVATAR_SELECTOR_TYPE = 12;

    int VIEW_ENABLE_NOTIFICATIONS_TYPE = 13;

    int VIEW_UI_SUBSCRIPTION_LIST_TYPE = 14;

    int VIEW_MEMBERSHIPS_AND_PASSES_LINK_AP_OR_MEP_TYPE = 15;
}
