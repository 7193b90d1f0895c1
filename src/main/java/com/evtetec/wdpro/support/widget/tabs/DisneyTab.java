package com.evtetec.wdpro.support.widget.tabs;

import androidx.fragment.app.Fragment;

import com.evtetec.wdpro.support.R;

import com.google.common.base.Preconditions;

public class DisneyTab {

    public final int title;
    public final int icon;
    public final Fragment fragment;

    /**
     * Creates an instance containing the tab title, icon and {@link Fragment} that will be shown.
     * @param builder the builder of {@link DisneyTab}
     */
    private DisneyTab(Builder builder) {
        // A missing title (0) becomes tab_empty_title. DisneyTabLayout compares against that id to
        // treat the tab as icon-only when sizing its icon.
        this.title = builder.title != 0 ? builder.title : R.string.tab_empty_title;
        // An icon of 0 means no icon is shown.
        this.icon = builder.icon;
        this.fragment = builder.fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public static class Builder {

        public int title;
        public int icon;
        public Fragment fragment;

        /**
         * Sets the title for the tab.
         * @param title the title
         */
        public Builder withTitle(int title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the icon on the tab.
         * @param icon the icon
         */
        public Builder withIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Sets the fragment displayed on the tab.
         * @param fragment the fragment
         */
        public Builder withFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * Creates a new {@link DisneyTab} that is built.
         */
        public DisneyTab build() {
            // The message states the rule that a tab needs a title, an icon, or both.
            Preconditions.checkArgument(title != 0 || icon != 0, "Tab must have a title, an icon or both.");

            return new DisneyTab(this);
        }

    }

}
