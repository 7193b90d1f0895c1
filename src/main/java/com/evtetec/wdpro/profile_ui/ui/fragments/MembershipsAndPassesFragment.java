/*
 * Shows the signed-in user's memberships and passes, along with those of managed guests, in a
 * vertical RecyclerView list. onCreate takes the host activity as the link-click listener, and
 * onCreateView builds the list. onActivityCreated then injects dependencies, asks profileManager
 * for the user's affiliations and shows a loading state. When an AffiliationsEvent reaches
 * onFetchUserAffiliationsData, it either fills the adapter and records analytics, or shows an
 * empty state with an error banner that finishes the activity when dismissed. linkMembershipItem
 * is shared between the plugin provider and that event handler.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.adapters.MembershipLinksDelegateAdapter;
import com.evtetec.wdpro.profile_ui.adapters.MembershipsAndPassesAdapter;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMembershipItem;
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem;
import com.evtetec.wdpro.profile_ui.utils.MembershipsAndPassesUtils;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.UserMinimumProfile;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;
import com.squareup.otto.Subscribe;

import com.google.common.collect.Maps;

import java.util.List;

import javax.inject.Inject;

public class MembershipsAndPassesFragment extends ProfileBaseFragment {

    /**
     * Injected in onActivityCreated; null before that call.
     */
    @Inject
    public ProfilePluginProvider profilePluginProvider;

    @Inject
    public Time time;

    /**
     * Assigned in onCreateView, where the inflated layout root is the RecyclerView itself.
     */
    public RecyclerView membershipsAndPassesRecycler;
    /**
     * Created in onActivityCreated. The event handler calls it directly, so it relies on this
     * having happened first.
     */
    public MembershipsAndPassesAdapter membershipsAndPassesAdapter;
    /**
     * May come back null from the plugin provider; the first affiliations event then builds one
     * from the event data.
     */
    public LinkMembershipItem linkMembershipItem;
    public MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener onMembershipLinkClickedListener;

    public static MembershipsAndPassesFragment newInstance() {
        return new MembershipsAndPassesFragment();
    }

    @Override
    public int getHeaderTitle() {
        return R.string.fragment_title_memberships_and_passes;
    }

    /**
     * This screen reports no sticky listener id and no analytics page name; its screen state is
     * recorded by trackMembershipAndPassesScreenState instead.
     */
    @Override
    public String getStickyListenerId() {
        return null;
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
        linkMembershipItem = profilePluginProvider.getLinkMembershipItem();

        // The list is filled later, when an AffiliationsEvent reaches onFetchUserAffiliationsData.
        profileManager.loadUserAffiliationsData(authenticationManager.getUserSwid(), null);

        accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_memberships_and_passes_screen_name));

        // The adapter needs the listener captured in onCreate, which runs before this method.
        membershipsAndPassesAdapter = new MembershipsAndPassesAdapter(getContext(), onMembershipLinkClickedListener);
        membershipsAndPassesRecycler.setAdapter(membershipsAndPassesAdapter);
        // The loading state stays up until the affiliations handler replaces it with either the
        // list or the empty screen.
        membershipsAndPassesAdapter.showLoadingScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The cast fails if the host activity does not implement the listener. The rethrown
            // exception names the activity and the required interface.
            onMembershipLinkClickedListener = (MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener) getActivity();
        } catch(final ClassCastException e) {
            throw new ClassCastException(getActivity() + " must implement " + MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_memberships_and_passes, container, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The cast assumes the layout's root view is a RecyclerView; any other root throws
        // ClassCastException here.
        membershipsAndPassesRecycler = (RecyclerView) layout;
        membershipsAndPassesRecycler.setLayoutManager(linearLayoutManager);
        return layout;
    }

    @Subscribe
    public void onFetchUserAffiliationsData(final ProfileManager.AffiliationsEvent affiliationsEvent) {
        // An existing item is told about the user affiliations even when the load failed.
        // Otherwise one is built from this event, so later events take the first branch.
        if(linkMembershipItem != null) {
            linkMembershipItem.onAffilationResult(affiliationsEvent.getUserAffiliations());
        } else {
            linkMembershipItem = getLinkMembershipItem(affiliationsEvent);
        }

        if(affiliationsEvent.isSuccess()) {
            // The user data is cast to UserMinimumProfile and combined with the user, guest and
            // avatar lists and the injected time to build the adapter items.
            final UserMinimumProfile userMinimumProfile = (UserMinimumProfile) authenticationManager.getUserData();
            List<MembershipsAndPassesItem> delegateAdapterList =
                    MembershipsAndPassesUtils.INSTANCE.getMembershipsAndPassesList(getContext(), affiliationsEvent.getUserAffiliations(),
                            affiliationsEvent.getGuestAffiliations(), affiliationsEvent.getAvatarList(), userMinimumProfile, time);

            membershipsAndPassesAdapter.setUserAffiliations(delegateAdapterList, linkMembershipItem);
            trackMembershipAndPassesScreenState(affiliationsEvent.getUserAffiliations(), affiliationsEvent.getGuestAffiliations());
        } else {
            // On failure the empty screen still shows the link item, whether it came from the
            // plugin provider or was just built.
            membershipsAndPassesAdapter.showEmptyScreen(linkMembershipItem);

            String errorMessage = getResources().getString(R.string.memberships_and_passes_error_banner_message);
            // The banner is cancelable. Dismissing it closes the host activity, and the null check
            // covers a fragment that is no longer attached by then. Retry does nothing.
            new Banner.Builder(errorMessage, "ERROR_MEMBERSHIPS_AND_PASSES_INFO", getActivity())
                    .cancelable()
                    .addListener(new ErrorBannerFragment.ErrorBannerListener() {
                        @Override
                        public void onErrorBannerDismiss(String instanceTag) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onErrorBannerRetry(String instanceTag) {
                            //not used
                        }
                    })
                    .withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
        }
    }

    /**
     * Records the screen state with four context entries: the affiliation types and the pass type
     * and origin, each once for the user and once for the managed guests, all computed by
     * MembershipsAndPassesUtils.
     */
    private void trackMembershipAndPassesScreenState(Affiliations userAffiliations, List<ManagedGuestAffiliation> guestAffiliations) {
        analyticsHelper.trackStateWithSTEM("content/profile/membershipandpasses", MembershipsAndPassesFragment.class.getSimpleName(),
                Maps.immutableEntry("primary.affiliations", MembershipsAndPassesUtils.INSTANCE.getUserAffiliationsTypes(userAffiliations)),
                Maps.immutableEntry("link.affiliations", MembershipsAndPassesUtils.INSTANCE.getManagedGuestsAffiliationsTypes(guestAffiliations)),
                Maps.immutableEntry("primary.passtype", MembershipsAndPassesUtils.INSTANCE.getUserAffiliationsPassTypeAndOrigin(userAffiliations)),
                Maps.immutableEntry("link.passtype", MembershipsAndPassesUtils.INSTANCE.getManagedGuestsAffiliationsPassTypeAndOrigin(guestAffiliations))
        );
    }


    private LinkMembershipItem getLinkMembershipItem(final ProfileManager.AffiliationsEvent affiliationsEvent) {
        // Passes the plugin provider along so the utilities can build the item from it.
        return MembershipsAndPassesUtils.INSTANCE.getLinkMembershipItem(affiliationsEvent, profilePluginProvider);
    }
}
