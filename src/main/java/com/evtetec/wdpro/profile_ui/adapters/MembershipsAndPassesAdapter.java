/*
 * Lists membership and pass affiliations beneath a single link row, with separate empty and
 * loading states. Each public method clears every row first and then adds the rows for its state.
 * Four delegates are registered by view type, so every item added here must report one of those
 * four types. The loader and empty-list items are built once and reused each time their state is
 * shown.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.collection.SparseArrayCompat;

import com.evtetec.wdpro.commons.adapter.BaseRecyclerViewAdapter;
import com.evtetec.wdpro.commons.adapter.EmptyRecyclerViewType;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMembershipItem;
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import java.util.List;

public class MembershipsAndPassesAdapter extends BaseRecyclerViewAdapter {

    public static final int FIRST_POSITION = 0;
    /**
     * Initial capacity of the delegate map, matching the four registrations below.
     */
    public static final int VIEWS_TYPES_COUNT = 4;
    public final LoadingAdapter.LoadingViewType loaderViewType;
    public final RecyclerViewType emptyListViewType;

    public MembershipsAndPassesAdapter(Context context, MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener
            listener) {
        super();
        loaderViewType = new LoadingAdapter.LoadingViewType(
                context.getString(R.string.memberships_passes_loading_message));
        // Uses the same type key as the GenericLayoutAdapter registered below, so the empty state
        // renders the empty memberships layout.
        emptyListViewType = new EmptyRecyclerViewType(RecyclerViewConstants.VIEW_PROFILE_MEMBERSHIPS_AND_PASSES_GENERAL_TYPE);

        delegateAdapters = new SparseArrayCompat<>(VIEWS_TYPES_COUNT);
        delegateAdapters.put(RecyclerViewConstants.VIEW_PROFILE_MEMBERSHIPS_AND_PASSES_GENERAL_TYPE,
                new GenericLayoutAdapter(R.layout.layout_empty_memberships_and_passes));
        delegateAdapters.put(RecyclerViewConstants.VIEW_MEMBERSHIPS_AND_PASSES_TYPE,
                new AffiliationRowDelegateAdapter(context));
        // Keyed by the loader item's own type, which LoadingAdapter fixes as its VIEW_TYPE.
        delegateAdapters.put(loaderViewType.getViewType(), new LoadingAdapter<LoadingAdapter.LoadingViewType>());
        delegateAdapters.put(RecyclerViewConstants.VIEW_MEMBERSHIPS_AND_PASSES_LINK_AP_OR_MEP_TYPE,
                new MembershipLinksDelegateAdapter(listener));
    }

    /**
     * A null or empty list shows the empty state. Otherwise the link row sits at position 0,
     * followed by the affiliations. For example, 3 affiliations give 4 rows, reported as one
     * insertion starting at 0 with a count of 4.
     */
    public void setUserAffiliations(List<MembershipsAndPassesItem> affiliations, LinkMembershipItem linkMembershipItem) {
        if (affiliations == null || affiliations.isEmpty()) {
            showEmptyScreen(linkMembershipItem);
        } else {
            // The removal is reported first, so the insertion range can start at position 0 of an
            // empty list.
            clearItemsAndNotify();

            items.add(linkMembershipItem);
            items.addAll(affiliations);

            notifyItemRangeInserted(FIRST_POSITION, items.size());
        }
    }

    public void showEmptyScreen(LinkMembershipItem linkMembershipItem) {
        clearItemsAndNotify();
        // The link row is added before the empty message, so it stays on top in the empty state
        // too.
        addViewTypeOnceAndNotify(linkMembershipItem);
        addViewTypeOnceAndNotify(emptyListViewType);
    }

    public void showLoadingScreen() {
        clearItemsAndNotify();
        addViewTypeOnceAndNotify(loaderViewType);
    }
}
