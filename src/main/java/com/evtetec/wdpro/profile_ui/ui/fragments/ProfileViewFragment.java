/*
 * Shows the signed-in user's profile landing screen as a vertical list: an avatar row on top, then
 * the text rows that the injected ProfileConfiguration returns for the user's adult or non-adult
 * status. onCreateView builds the RecyclerView, and onActivityCreated fills it with an adapter;
 * onActivityCreated depends on the view already existing. onResume refreshes the avatar row and
 * clears the click guard. A tap on any row is sent once to the host activity, which must implement
 * OnProfileViewListener. If authenticationManager has no user data, the user is logged out instead
 * of the screen being filled.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.adapters.ProfileAvatarRowDelegateAdapter;
import com.evtetec.wdpro.profile_ui.adapters.ProfileLandingMainAdapter;
import com.evtetec.wdpro.profile_ui.adapters.TitleAndIconDelegateAdapter;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.model.adapter_items.ProfileLandingRowItem;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.service.model.UserMinimumProfile;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.widget.LineDividerItemDecoration;

import javax.inject.Inject;

/**
 * Profile Fragment.
 */
public class ProfileViewFragment extends ProfileBaseFragment {

    /**
     * Current user's profile, read again from authenticationManager in onActivityCreated and in
     * onResume; a null read makes the fragment log the user out.
     */
    public UserMinimumProfile minimumProfile;

    /**
     * Assigned in onCreateView, which runs before onActivityCreated sets the adapter on it.
     */
    public RecyclerView profileLandingRecyclerView;

    /**
     * Created only in onActivityCreated, and only when a profile exists; onResume calls
     * updateAvatarRow on it.
     */
    public ProfileLandingMainAdapter profileLandingAdapter;

    /**
     * Host activity cast in onAttach and cleared in onDetach; both click listeners forward their
     * navigation calls to it.
     */
    public OnProfileViewListener profileLandingListener;

    /**
     * Filled by the component injection in onCreate and read in onActivityCreated to get the row
     * items.
     */
    @Inject
    public ProfileConfiguration profileConfiguration;

    // To avoid double clicks, the row shouldn't be navigation until the screen is visible again
    // This boolean is activated when the user select a row, and is disabled in the onResume
    public boolean isAnyRowClicked;

    /**
     * The first tap sets isAnyRowClicked, tracks "EditCharacter" and asks the host for the avatar
     * selector. Later taps on any row do nothing until onResume clears the flag.
     */
    public ProfileAvatarRowDelegateAdapter.OnProfileAvatarRowClickListener onAvatarRowClickListener = new ProfileAvatarRowDelegateAdapter.OnProfileAvatarRowClickListener() {
        @Override
        public void onRowClicked() {
            if (!isAnyRowClicked) {
                isAnyRowClicked = true;
                analyticsHelper.trackAction("EditCharacter",
                        AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                profileLandingListener.showAvatarSelectorEditView();
            }
        }
    };

    /**
     * Uses the same guard as the avatar listener, then turns the row's action type into an
     * analytics action name and a host call. An action type that no case matches still sets the
     * flag, so the rows stay locked until the next onResume.
     */
    public TitleAndIconDelegateAdapter.OnProfileLandingTextRowClickListener onTextRowClickListener = new TitleAndIconDelegateAdapter
            .OnProfileLandingTextRowClickListener() {
        @Override
        public void onRowClicked(ProfileLandingRowItem itemClicked) {
            if (!isAnyRowClicked) {
                isAnyRowClicked = true;
                switch (itemClicked.getActionType()) {
                    case ProfileLandingRowItem.NAME_AND_BIRTHDAY_ACTION:
                        analyticsHelper.trackAction("EditPersonalInfo", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showPersonalInfoView();
                        break;
                    case ProfileLandingRowItem.SIGN_IN_CREDENTIALS_ACTION:
                        analyticsHelper.trackAction("EditAccountSettings", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showAccountSettingsView();
                        break;
                    case ProfileLandingRowItem.DISNEY_COMMUNICATIONS_ACTION:
                        analyticsHelper.trackAction("EditCommunicationPref", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showCommunicationPreferencesEditView();
                        break;
                    case ProfileLandingRowItem.PAYMENT_METHOD_ACTION:
                        analyticsHelper.trackAction("PaymentMethod", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showPaymentMethodsInformationView();
                        break;
                    case ProfileLandingRowItem.MAGICBANDS_AND_CARDS_ACTION:
                        analyticsHelper.trackAction("MagicBandsandCards", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showMagicBandsAndCards();
                        break;
                    case ProfileLandingRowItem.MEMBERSHIPS_AND_PASSES_ACTION:
                        analyticsHelper.trackAction("MembershipsAndPasses", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showMembershipsAndPasses();
                        break;
                    // This case opens the contact editor without calling trackAction.
                    case ProfileLandingRowItem.ADDRESS_AND_PHONE_ACTION:
                        profileLandingListener.showContactEditView();
                        break;
                    case ProfileLandingRowItem.PUSH_NOTIFICATION_PREFERENCES_ACTION:
                        analyticsHelper.trackAction("MobileDeviceNotifications", AnalyticsConstants
                                .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                        profileLandingListener.showPushNotificationPreferences();
                        break;
                }
            }
        }
    };

    @Override
    public int getHeaderTitle() {
        // String resource shown as the header title.
        return R.string.profile_tab_row_my_profile;
    }

    public static ProfileViewFragment newInstance() {
        // Needs no arguments, because every value comes from injected managers at runtime.
        return new ProfileViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        minimumProfile = (UserMinimumProfile) authenticationManager.getUserData();
        if (minimumProfile != null) {
            String profileName = ProfileUtils.getUserFullName(minimumProfile, getContext());
            String avatarUrl = null;
            // The URL stays null unless an avatar exists and its image string is non-empty. For
            // example, an avatar whose image is "" gives a null URL.
            if (minimumProfile.getAvatar() != null &&
                    !TextUtils.isEmpty(minimumProfile.getAvatar().getImageAvatar())) {
                avatarUrl = minimumProfile.getAvatar().getImageAvatar();
            }
            // The row list depends on isAdult(), and the adapter receives both click listeners so
            // that every row goes through the shared guard.
            profileLandingAdapter = new ProfileLandingMainAdapter(profileConfiguration.getProfileLandingRows()
                    .getItems(minimumProfile.isAdult()), onAvatarRowClickListener, onTextRowClickListener);
            profileLandingRecyclerView.setAdapter(profileLandingAdapter);
            // The avatar row is set after the adapter is attached, using the name from
            // ProfileUtils.getUserFullName.
            profileLandingAdapter.setAvatarRow(profileName, avatarUrl);
        } else {
            // With no user data, no adapter is created and logout is requested.
            profileManager.logoutUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot as false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_profile_view, container, false);
        LinearLayoutManager profileLinearLayoutManager = new LinearLayoutManager(getContext());
        profileLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        profileLandingRecyclerView = (RecyclerView) view.findViewById(R.id.rv_profile_ui_landing);
        // Tells the RecyclerView that content changes do not change its own size.
        profileLandingRecyclerView.setHasFixedSize(true);
        profileLandingRecyclerView.setLayoutManager(profileLinearLayoutManager);
        // Add line margin/padding by each item in the list
        profileLandingRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext(), 16, 16));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnProfileViewListener fails right away here with the
            // context's name in the message.
            profileLandingListener = (OnProfileViewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference so the fragment holds no activity after it detaches.
        profileLandingListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the rows for taps once the user returns to this screen from the one that a tap
        // opened.
        isAnyRowClicked = false;
        Banner.dismissCurrentBanner();
        // Reads the profile again so that changes made on the child screens show in the avatar
        // row.
        minimumProfile = (UserMinimumProfile) authenticationManager.getUserData();
        if (minimumProfile != null) {
            String profileName;
            String profileAVatarUrl = null;
            String avatarName = null;
            // Unlike onActivityCreated, this also takes the avatar name. Each value stays null
            // when its string is empty.
            if (minimumProfile.getAvatar() != null) {
                if (!TextUtils.isEmpty(minimumProfile.getAvatar().getImageAvatar())) {
                    profileAVatarUrl = minimumProfile.getAvatar().getImageAvatar();
                }
                if (!TextUtils.isEmpty(minimumProfile.getAvatar().getName())) {
                    avatarName = minimumProfile.getAvatar().getName();
                }
            }
            profileName = ProfileUtils.getUserFullName(minimumProfile, getContext());
            String profileNameForAccessibility = ProfileUtils.getUserFullNameAccessibility(minimumProfile, getContext());
            // Uses the adapter built in onActivityCreated, plus a separate full name produced for
            // accessibility.
            profileLandingAdapter.updateAvatarRow(profileName, profileNameForAccessibility, profileAVatarUrl, avatarName);
        } else {
            profileManager.logoutUser();
        }
    }

    @Override
    public String getAnalyticsPageName() {
        // Page name used for analytics on this screen.
        return "tools/account/profile";
    }

    /**
     * Contract for the host activity, with one navigation method for each row kind the click
     * listeners can send.
     */
    public interface OnProfileViewListener {

        void showAvatarSelectorEditView();

        void showPaymentMethodsInformationView();

        void showPersonalInfoView();

        void showPushNotificationPreferences();

        void showAccountSettingsView();

        void showMagicBandsAndCards();

        void showMembershipsAndPasses();

        void showCommunicationPreferencesEditView();

        void showContactEditView();

    }

}
