package com.evtetec.wdpro.aligator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows navigation entries from an activity (or from a fragment, in its child fragments): starts
 * the intent of an {@link IntentNavigationEntry}, puts the fragment of a
 * {@link FragmentNavigationEntry} in its container and shows a {@link DialogFragmentNavigationEntry}.
 * Entries held back (e.g. until sign-in ends) are kept as pending navigations under a key and
 * survive recreation through {@link #saveInstanceState(Bundle)}.
 */
public class Navigator {

    private static final String PENDING_NAVIGATIONS = "com.evtetec.wdpro.aligator.Navigator.PENDING_NAVIGATIONS";

    /**
     * Told about entries built with {@code withLoginCheck()} before they are shown.
     */
    public interface NavigationListener {

        /**
         * Returns true when the listener holds the entry back (it keeps it as a pending navigation
         * of the navigator and starts the sign-in first); false lets it be shown now.
         */
        boolean onLoginCheck(Navigator navigator, NavigationEntry<?> entry);
    }

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final int containerId;
    private final NavigationListener navigationListener;
    private final Map<String, NavigationEntry<?>> pendingNavigations = new HashMap<>();

    public Navigator(FragmentActivity activity, Bundle savedInstanceState, int containerId, NavigationListener navigationListener) {
        this(activity, null, savedInstanceState, containerId, navigationListener);
    }

    public Navigator(Fragment fragment, Bundle savedInstanceState, int containerId, NavigationListener navigationListener) {
        this(null, fragment, savedInstanceState, containerId, navigationListener);
    }

    private Navigator(FragmentActivity activity, Fragment fragment, Bundle savedInstanceState, int containerId, NavigationListener navigationListener) {
        this.activity = activity;
        this.fragment = fragment;
        this.containerId = containerId;
        this.navigationListener = navigationListener;
        Bundle pending = savedInstanceState != null ? savedInstanceState.getBundle(PENDING_NAVIGATIONS) : null;
        if (pending != null) {
            pending.setClassLoader(NavigationEntry.class.getClassLoader());
            for (String key : pending.keySet()) {
                pendingNavigations.put(key, (NavigationEntry<?>) pending.getParcelable(key));
            }
        }
    }

    /** A builder for the fragment that navigates through this navigator. */
    public FragmentNavigationEntry.Builder to(Fragment target) {
        return new FragmentNavigationEntry.Builder(this, target);
    }

    public void navigateTo(NavigationEntry<?> entry) {
        if (entry.isLoginCheck() && navigationListener != null && navigationListener.onLoginCheck(this, entry)) {
            return;
        }
        show(entry);
    }

    public void addPendingNavigation(String key, NavigationEntry<?> entry) {
        pendingNavigations.put(key, entry);
    }

    public NavigationEntry<?> getPendingNavigation(String key) {
        return pendingNavigations.get(key);
    }

    /** Shows and forgets the entry kept under the key; nothing happens when there is none. */
    public void executePendingNavigation(String key) {
        NavigationEntry<?> entry = pendingNavigations.remove(key);
        if (entry != null) {
            show(entry);
        }
    }

    public void removePendingNavigation(String key) {
        pendingNavigations.remove(key);
    }

    public void saveInstanceState(Bundle outState) {
        Bundle pending = new Bundle();
        for (Map.Entry<String, NavigationEntry<?>> entry : pendingNavigations.entrySet()) {
            pending.putParcelable(entry.getKey(), (Parcelable) entry.getValue());
        }
        outState.putBundle(PENDING_NAVIGATIONS, pending);
    }

    private void show(NavigationEntry<?> entry) {
        if (entry instanceof IntentNavigationEntry) {
            startActivity((IntentNavigationEntry) entry);
        } else if (entry instanceof DialogFragmentNavigationEntry) {
            DialogFragmentNavigationEntry dialogEntry = (DialogFragmentNavigationEntry) entry;
            dialogEntry.getTarget().show(getFragmentManager(), dialogEntry.getTag());
        } else {
            showFragment((FragmentNavigationEntry) entry);
        }
    }

    private void startActivity(IntentNavigationEntry entry) {
        FragmentActivity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = entry.getTarget();
        if (entry.getRequestCode() != null) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, entry.getRequestCode(), entry.getActivityOptions());
            } else {
                host.startActivityForResult(intent, entry.getRequestCode(), entry.getActivityOptions());
            }
        } else {
            host.startActivity(intent, entry.getActivityOptions());
        }
        NavigationEntry.CustomAnimations animations = entry.getAnimations();
        if (animations != null) {
            host.overridePendingTransition(animations.enter, animations.exit);
        }
    }

    private void showFragment(FragmentNavigationEntry entry) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        NavigationEntry.CustomAnimations animations = entry.getAnimations();
        if (animations != null) {
            transaction.setCustomAnimations(animations.enter, animations.exit, animations.popEnter, animations.popExit);
        }
        int container = entry.getContainerId() != null ? entry.getContainerId() : containerId;
        transaction.replace(container, entry.getTarget(), entry.getTag());
        if (!entry.isNoPush()) {
            transaction.addToBackStack(entry.getTag());
        }
        transaction.commit();
    }

    private FragmentManager getFragmentManager() {
        return fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
    }
}
