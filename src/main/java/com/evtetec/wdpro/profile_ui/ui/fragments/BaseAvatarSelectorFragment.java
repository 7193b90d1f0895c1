/*
 * Shows a grid of avatars the user can pick from, leaving injection, saving the choice, analytics
 * and finding the current avatar to subclasses through abstract hooks. Every onResume calls
 * fetchAvatarData, which shows a loading list and asks profileManager for all avatars.
 * onFetchAllAvatars takes the resulting list and either shows the sorted grid, with the current
 * avatar checked and scrolled into view, or shows an error banner. A tap, when the network is up
 * and no update is running, moves the check mark, sets updating, calls updateAvatar and blocks the
 * host's sliding panel. onUpdateAvatar then closes the activity on success or, through
 * onFailedUpdateAvatar, clears the flag and unblocks the panel; the host activity must implement
 * TouchSlidingPanelConfig, which onAttach checks.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.adapters.AvatarMainAdapter;
import com.evtetec.wdpro.profile_ui.adapters.SelectableAvatarDelegateAdapter;
import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.evtetec.wdpro.profile_ui.model.SimplifiedChineseAvatarSorter;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.support.activities.TouchSlidingPanelConfig;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;

import com.google.common.collect.Iterables;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment Controller on Avatar Selector.
 */
public abstract class BaseAvatarSelectorFragment extends ProfileBaseFragment {
   /**
    * Matched against the lower-cased avatar name, so for example "Default Avatar" is filtered out,
    * for every sorter except SimplifiedChineseAvatarSorter.
    */
   public static final String DEFAULT_AVATAR_ID = "default avatar";
   /**
    * Matched as a substring of the avatar id, not the name, when the sorter is a
    * SimplifiedChineseAvatarSorter.
    */
   public static final String DEFAULT_AVATAR_ID_SC = "Default";
    /**
     * Span count of the grid, also used to turn an adapter position into rows when scrolling.
     */
    public static final int GRID_COLUMN_NUMBER = 4;

    @Inject
    public AvatarSorter avatarSorter;
    @Inject
    public ReachabilityMonitor reachabilityMonitor;

    public String currentAvatarId;
    public RecyclerView gridRecyclerView;
    public AvatarMainAdapter avatarMainAdapter;
    /**
     * Set true on a tap and reset only in onFailedUpdateAvatar; while it is true further taps do
     * nothing, and on success it stays true because the activity closes.
     */
    public boolean updating;
    public List<UiAvatar> sortedAvatars;
    public TouchSlidingPanelConfig touchSlidingPanelConfig;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Fails fast with a message naming the host, instead of a bare cast error later when a tap
        // touches the panel.
        try {
            this.touchSlidingPanelConfig = (TouchSlidingPanelConfig) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TouchSlidingPanelConfig");
        }

    }

    @Override
    public int getHeaderTitle() {
        return R.string.select_avatar;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses do their injection here, so avatarSorter and reachabilityMonitor must be set
        // by this hook before onResume calls fetchAvatarData.
        injectAndExtractArgs();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_avatar_selector, container, false);

        // Built before the grid is wired up; the click listener reads this field at tap time, so
        // it must be set before any tap can happen.
        avatarMainAdapter = new AvatarMainAdapter(getActivity(), createOnAvatarClick());

        gridRecyclerView = rootView.findViewById(R.id.grid_avatars);
        gridRecyclerView.setHasFixedSize(true);
        gridRecyclerView.setAdapter(avatarMainAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_change_character_screen_name));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a failed update that arrives after detach skips the panel call in
        // onFailedUpdateAvatar.
        touchSlidingPanelConfig = null;
    }

    private SelectableAvatarDelegateAdapter.OnAvatarClickListener createOnAvatarClick() {
        return new SelectableAvatarDelegateAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(View view, int position) {
                // When offline, only a banner is shown; the check marks, currentAvatarId and
                // updating stay as they were.
                if (reachabilityMonitor.getLastNetworkChangedEvent().hasConnection()) {
                    if (!updating) {
                        updating = true;
                        avatarMainAdapter.enableAvatarSpinner(true);

                        // Unchecks the previous choice first; on the first pick currentAvatarId is
                        // null and there is nothing to uncheck.
                        if (currentAvatarId != null) {
                            int avatarPosition = avatarMainAdapter.getAvatarPosition(currentAvatarId);
                            avatarMainAdapter.setAvatarChecked(avatarPosition, false);
                        }

                        avatarMainAdapter.setAvatarChecked(position, true);
                        UiAvatar uiAvatar = avatarMainAdapter.getAvatar(position);
                        // Set before updateAvatar so onFailedUpdateAvatar can find the tapped
                        // avatar's position again.
                        currentAvatarId = uiAvatar.getId();

                        updateAvatar(uiAvatar);
                        trackUpdateAvatarAnalytics(uiAvatar);
                        // Passes true here, which blocks the sliding panel while the update runs.
                        touchSlidingPanelConfig.disableTouchSlidingUpPanel(updating);
                    }
                } else {
                    new Banner.Builder(getString(R.string.banner_weak_connection),
                            this.getClass().getSimpleName(), getActivity())
                            .cancelable().show();
                }
            }
        };
    }

    /**
     * On success the activity is finished only while the fragment is still attached; a failure
     * goes through onFailedUpdateAvatar.
     */
    public void onUpdateAvatar(final boolean success) {
        if (success) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            onFailedUpdateAvatar();
        }
    }

    public void onFailedUpdateAvatar() {
        // Clearing the flag first lets the next tap start a new update, and the false then passed
        // to the panel unblocks it.
        updating = false;
        if (touchSlidingPanelConfig != null) {
            touchSlidingPanelConfig.disableTouchSlidingUpPanel(updating);
        }
        if (getActivity() != null) {
            // currentAvatarId already points at the avatar that failed, so that avatar is
            // unchecked; a position of -1 means it is no longer in the adapter.
            int avatarPosition = avatarMainAdapter.getAvatarPosition(currentAvatarId);
            if (avatarPosition != -1) {
                avatarMainAdapter.setAvatarChecked(avatarPosition, false);
            }

            new Banner.Builder(getString(R.string.update_avatar_error),
                    "UPDATING_AVATAR_FAILED",getActivity())
                    .withNetworkError()
                    .show();
        }
    }

    public abstract void injectAndExtractArgs();

    public abstract void updateAvatar(UiAvatar uiAvatar);

    public abstract void trackUpdateAvatarAnalytics(UiAvatar uiAvatar);

    public abstract void setCurrentAvatarInformation();

    /**
     * An empty list is handled like a failed fetch. Retry runs fetchAvatarData again and dismissal
     * closes the activity; a failure after detach does nothing at all.
     */
    public void onFetchAllAvatars(final boolean succeeded, final List<UiAvatar> allAvatars) {
        if (succeeded && !allAvatars.isEmpty()) {
            displayAvatarData(allAvatars);
        } else if (getActivity() != null) {
            avatarMainAdapter.showEmptyScreen();
            new Banner.Builder(getString(R.string.banner_change_avatar_network_error),
                    "FETCHING_AVATARS_FAILED", getActivity())
                    .cancelable()
                    .withRetry()
                    .addListener(new ErrorBannerFragment.ErrorBannerListener() {
                        @Override
                        public void onErrorBannerDismiss(String id) {
                            // Close Avatar Selector
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onErrorBannerRetry(String id) {
                            fetchAvatarData();
                        }
                    })
                    .show();
        }
    }

    public void displayAvatarData(final List<UiAvatar> allAvatars) {
        // Switches from the single-column loading list to a four-column grid and re-enables it;
        // focus stays off until smoothScrollToSelectedAvatar turns it on.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), GRID_COLUMN_NUMBER);
        gridRecyclerView.setLayoutManager(mLayoutManager);
        gridRecyclerView.setEnabled(true);
        gridRecyclerView.setFocusable(false);

        // The sorter gets its own ArrayList, so sorting never touches the caller's list.
        ArrayList<UiAvatar> unSortedAvatars = new ArrayList<>(allAvatars);
        sortedAvatars = avatarSorter.sort(unSortedAvatars);
        // Removes the default avatars in place, so the list returned by the sorter has to be
        // modifiable.
        Iterables.removeIf(sortedAvatars, defaultAvatarPredicate);
        // Called after sorting so the subclass can set currentAvatarId before it is used to check
        // and scroll to an avatar.
        setCurrentAvatarInformation();

        if (currentAvatarId != null) {
            // Only the first avatar with a matching id is checked, and this happens before
            // showAvatars hands the list to the adapter.
            Optional<UiAvatar> currentAvatar = FluentIterable.from(sortedAvatars).firstMatch(new Predicate<UiAvatar>() {
                @Override
                public boolean apply(final UiAvatar uiAvatar) {
                    return uiAvatar.getId().equals(currentAvatarId);
                }
            });

            if (currentAvatar.isPresent()) {
                currentAvatar.get().setChecked(true);
            }
        }
        avatarMainAdapter.showAvatars(sortedAvatars);

        if (currentAvatarId != null) {
            smoothScrollToSelectedAvatar(avatarMainAdapter.getAvatarPosition(currentAvatarId));
        }
    }

     /**
      * Chooses the rule by the sorter's runtime class: an id containing "Default" for the
      * Simplified Chinese sorter, otherwise a lower-cased name equal to DEFAULT_AVATAR_ID.
      */
     public Predicate defaultAvatarPredicate = new Predicate<UiAvatar>() {
        @Override
        public boolean apply(UiAvatar uiAvatar) {
            if (avatarSorter instanceof SimplifiedChineseAvatarSorter) {
                return uiAvatar.getId().contains(DEFAULT_AVATAR_ID_SC);
            } else {
                return uiAvatar.getName().toLowerCase().equals(DEFAULT_AVATAR_ID);
            }
        }
    };

    public void fetchAvatarData() {
        displayLoaderAvatars();
        profileManager.fetchAllAvatars();
    }

    /**
     * Loading uses a plain linear layout and disables the grid until displayAvatarData restores
     * the grid layout.
     */
    public void displayLoaderAvatars() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        gridRecyclerView.setLayoutManager(mLayoutManager);

        avatarMainAdapter.showLoadingScreen();
        gridRecyclerView.setEnabled(false);
    }

    /**
     * Waits 1000 ms so rows are laid out, then uses the first child's height as the row height.
     * For position 13 and 4 columns, (13 - 2) / 4 = 2 rows, so it scrolls by twice the row height.
     * Positions up to 5, including -1 for a missing avatar, truncate to 0 rows and give no scroll.
     */
    public void smoothScrollToSelectedAvatar(final int position) {
        gridRecyclerView.postDelayed(() -> {
            View firstAvatar = gridRecyclerView.getChildAt(0);
            if (getActivity() != null && firstAvatar != null
                    && gridRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                int height = firstAvatar.getHeight();
                int rowsToScroll = (position - 2) / ((GridLayoutManager)gridRecyclerView.getLayoutManager()).getSpanCount();
                int scrollY = rowsToScroll * height;
                gridRecyclerView.smoothScrollBy(0, scrollY);
                gridRecyclerView.setFocusable(true);
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the per-avatar spinner when the screen stops; updating is left as it is.
        avatarMainAdapter.enableAvatarSpinner(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to the screen rebuilds the grid from fresh data.
        fetchAvatarData();
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/account/profile/changeCharacter";
    }
}
