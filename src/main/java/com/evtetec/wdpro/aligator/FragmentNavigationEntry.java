/*
 * Wraps a fragment as a navigation destination, with an optional back-stack tag and container id.
 * It is written to a Parcel as the fragment's class and arguments, not as the instance itself. The
 * parcel constructor recreates the fragment first, then NavigationEntry reads its shared fields,
 * then tag and container id follow. writeToParcel writes in exactly this order, so the two must
 * change together. The Builder adds tag and container to the common fields, and build() hands
 * itself to the constructor.
 */
package com.evtetec.wdpro.aligator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.evtetec.wdpro.dlog.DLog;

/**
 * A destination that shows a fragment in a container. Parcel order is fragment class, fragment
 * arguments, NavigationEntry fields, tag, container id.
 */
public class FragmentNavigationEntry extends NavigationEntry<Fragment> {

    /**
     * Used by Parcel and Bundle to rebuild entries, such as the Navigator's saved pending
     * navigations.
     */
    public static final Parcelable.Creator<FragmentNavigationEntry> CREATOR = new Parcelable.Creator<FragmentNavigationEntry>() {
        @Override
        public FragmentNavigationEntry createFromParcel(Parcel source) {
            return new FragmentNavigationEntry(source);
        }

        @Override
        public FragmentNavigationEntry[] newArray(int size) {
            return new FragmentNavigationEntry[size];
        }
    };

    private final String tag;
    private final Integer containerId;

    public FragmentNavigationEntry(Builder builder) {
        super(builder);
        tag = builder.tag;
        containerId = builder.containerId;
    }

    public FragmentNavigationEntry(Parcel in) {
        // restoreFragment runs as a super() argument, so class and arguments are read before
        // NavigationEntry's fields, matching the write order.
        super(in, restoreFragment(in));
        tag = (String) in.readValue(null);
        containerId = (Integer) in.readValue(null);
    }

    private static Fragment restoreFragment(Parcel in) {
        Fragment fragment = null;
        try {
            Class<?> fragmentClass = (Class<?>) in.readValue(null);
            Bundle arguments = (Bundle) in.readValue(null);
            // Needs an accessible no-argument constructor; if instantiation fails the error is
            // logged, the target stays null, and the remaining fields are still read.
            fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(arguments);
        } catch (InstantiationException | IllegalAccessException e) {
            DLog.e(e, "Error restoring Fragment");
        }
        return fragment;
    }

    public String getTag() {
        return tag;
    }

    /** The container to show the fragment in; null means the navigator's own container. */
    public Integer getContainerId() {
        return containerId;
    }

    @Override
    public Class<?> getInternalTargetClass() {
        return getTarget().getClass();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only class and arguments are kept; any other state of the fragment instance is not
        // written.
        dest.writeValue(getTarget().getClass());
        dest.writeValue(getTarget().getArguments());
        super.writeToParcel(dest, flags);
        dest.writeValue(tag);
        dest.writeValue(containerId);
    }

    public static class Builder extends NavigationEntry.Builder<Builder, Fragment> {
        private String tag;
        /**
         * An Integer, so an unset container stays null and Navigator falls back to its own
         * container.
         */
        private Integer containerId;

        public Builder(Fragment target) {
            // No navigator, so the built entry is meant to be passed to navigateTo directly.
            super(null, target);
        }

        public Builder(Navigator navigator, Fragment target) {
            super(navigator, target);
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public FragmentNavigationEntry build() {
            return new FragmentNavigationEntry(this);
        }
    }
}
