package com.evtetec.wdpro.profile_ui.manager;

import android.content.Context;
import android.content.Intent;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMembershipItem;

/**
 * Supplies the intents, navigation entries and items that the profile screens take from the host app.
 */
public interface ProfilePluginProvider {

    /**
     * @return an intent that starts the reset pin flow
     */
    Intent getResetPinIntent(final Context context);

    /**
     * @return return a link main entrance pass intent candidate
     */
    Intent getLinkMainEntrancePassIntent(final Context context);

    /**
     * @return return a link Annual Pass intent candidate
     */
    Intent getLinkAnnualPassIntent(final Context context);

    /**
     * @return Used to configure the link membership functionality.
     * The default implementation contains the link main entrance pass cell.
     */
    default LinkMembershipItem getLinkMembershipItem() {
        // A new builder runs on each call, so each call returns a separate item holding only the
        // link main entrance pass cell. Override this to configure other cells.
        return new LinkMembershipItem.Builder().withLinkMainEntrancePass().build();
    }

    /**
     * @return return a magic bands intent candidate
     */
    Intent getMagicBandsIntent(final Context context);

    /**
     * Unlike getLinkMembershipItem, this has no default, so every implementation has to supply it.
     */
    NavigationEntry getSignInCancelNavigationEntry(final Context context);
}
