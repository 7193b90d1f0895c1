/*
 * Wraps an optional toolbar title, a DisneyTabLayout and a ViewPager, inflated from one layout and
 * configured from XML attributes. The constructors read tab styles, gravity, mode, tab height and
 * icon sizes once. setTabs must then be called to fill the pager. initTabs builds a fragment
 * adapter from the DisneyTab list, binds the tab layout to the pager, and lets DisneyTabLayout
 * dress the resulting tabs with icons and text. The icon sizes and defaultBehavior flag computed
 * at construction are handed to every later addTabs call.
 */
package com.evtetec.wdpro.support.widget.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.adapter.TabViewPagerAdapter;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a ViewPager and Tabs feature. {@link DisneyTabLayout} is just bidirectionally bound to a ViewPager.
 */
public class DisneyHeaderTabLayout extends LinearLayout {

    /**
     * Replaced by each setTabs call with the caller's list itself, not a copy; initTabs iterates
     * it.
     */
    public List<DisneyTab> tabs = new ArrayList<>();

    public DisneyTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Read with a fallback of -1, which equals DisneyTabLayout.UNDEFINED_DIMENSION, so an absent
     * attribute leaves that icon dimension as the layout defines it.
     */
    public float tabsDrawableIconWidth;
    public float tabsDrawableIconHeight;
    public Toolbar toolbar;
    /**
     * True only when no positive tab height and neither icon dimension is set; DisneyTabLayout
     * then sizes icons of titled tabs to default_tab_icon_size.
     */
    public boolean defaultBehavior;

    public DisneyHeaderTabLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DisneyHeaderTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DisneyHeaderTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor nothing is inflated, so viewPager, tabLayout and toolbar stay null
        // there.
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.disney_header_tab_layout, this, true);

            TextView titleView = (TextView) findViewById(R.id.toolbar_title);
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            tabLayout = (DisneyTabLayout) findViewById(R.id.tab_content_layout);
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            // Every attribute read, including the title appearance inside the title branch, must
            // happen before the recycle call below.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.disneyHeaderTabLayout, defStyle, 0);
            String title = a.getString(R.styleable.disneyHeaderTabLayout_title);
            float tabHeight = a.getDimensionPixelSize(R.styleable.disneyHeaderTabLayout_tab_height, 0);
            tabsDrawableIconHeight = a.getDimensionPixelSize(
                    R.styleable.disneyHeaderTabLayout_tab_drawable_icon_height, -1);
            tabsDrawableIconWidth = a
                    .getDimensionPixelSize(R.styleable.disneyHeaderTabLayout_tab_drawable_icon_width, -1);
            int gravity = a.getInt(R.styleable.disneyHeaderTabLayout_tab_gravity, 0);
            int mode = a.getInt(R.styleable.disneyHeaderTabLayout_tab_mode, 0);
            int selectedStyle = a.getResourceId(R.styleable.disneyHeaderTabLayout_selected_style,
                    R.style.TabsTextAppearance);
            int unselectedStyle = a.getResourceId(R.styleable.disneyHeaderTabLayout_unselected_style,
                    R.style.TabsTextAppearance);

            tabLayout.setTabSelectedStyle(selectedStyle);
            tabLayout.setTabUnselectedStyle(unselectedStyle);
            tabLayout.setTabGravity(gravity);
            tabLayout.setTabMode(mode);

            // A tab_height of 96px fixes the tab strip at 96px and keeps defaultBehavior false; an
            // absent or zero height keeps the inflated height.
            if (tabHeight > 0) {
                tabLayout.getLayoutParams().height = (int) tabHeight;
            } else {
                if (tabsDrawableIconWidth == DisneyTabLayout.UNDEFINED_DIMENSION
                        && tabsDrawableIconHeight == DisneyTabLayout.UNDEFINED_DIMENSION) {
                    defaultBehavior = true;
                }
            }

            if (!TextUtils.isEmpty(title)) {
                int titleTextAppearance = a.getResourceId(R.styleable.disneyHeaderTabLayout_title_text_appearance,
                        R.style.Avenir_Black_H2_D_Bold_ExtraBold);

                // Set Title
                titleView.setText(title);
                titleView.setTextAppearance(getContext(), titleTextAppearance);
            } else {
                // Without a title the whole toolbar is removed from layout, not just the text.
                toolbar.setVisibility(View.GONE);
            }
            a.recycle();
        }
    }

    /**
     * Setting the tabs dynamically based on a {@link List} of {@link DisneyTab}.
     * @param tabs The {@link List} of {@link DisneyTab}
     * @param selectedTab The selected tab position.
     */
    public void setTabs(List<DisneyTab> tabs, FragmentManager manager, int selectedTab) {
        // Rejects null or empty lists and out-of-range positions, so initTabs can index and select
        // without further checks; for three tabs, valid positions are 0 to 2.
        Preconditions.checkArgument(tabs != null && tabs.size() > 0, "There must be at least one tab.");
        Preconditions.checkArgument(selectedTab < tabs.size() && selectedTab >= 0,
                "You cannot select a position greater than the number of tabs, or less than zero.");

        this.tabs = tabs;
        initTabs(manager, selectedTab);
    }

    /**
     * Setting the tabs dynamically based on a {@link List} of {@link DisneyTab}.
     * @param tabs The {@link List} of {@link DisneyTab}
     */
    public void setTabs(List<DisneyTab> tabs, FragmentManager manager) {
        setTabs(tabs, manager, 0);
    }

    /**
     * Order matters: the adapter must be set before setupWithViewPager so tabs exist, and addTabs
     * then finds them with getTabAt and adds custom views instead of appending new ones.
     */
    private void initTabs(FragmentManager manager, int selectedTab) {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(manager);
        for (DisneyTab tab : tabs) {
            // getTitle is never 0 because DisneyTab substitutes tab_empty_title, so this lookup
            // always has a resource to resolve.
            String title = getContext().getString(tab.getTitle());

            adapter.add(tab.getFragment(), TextUtils.isEmpty(title) ? "" : title);
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addTabs(tabs, defaultBehavior, tabsDrawableIconHeight, tabsDrawableIconWidth);
        // Selection comes last, after the tabs carry custom views, so the selected style is
        // applied to a tab_text view.
        viewPager.setCurrentItem(selectedTab);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces, so calling this twice leaves both listeners registered.
        viewPager.addOnPageChangeListener(listener);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
