package com.evtetec.wdpro.support.widget.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

import java.util.List;

/**
 * Customized {@link TabLayout} to display tabs with text and/or icon.
 */
public class DisneyTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * This matches the -1 default that DisneyHeaderTabLayout passes when reading icon dimensions.
     */
    public static final int UNDEFINED_DIMENSION = -1;

    public static final String TAG = DisneyTabLayout.class.getSimpleName();

    public int tabSelectedStyle;
    public int tabUnselectedStyle;

    public boolean showGrayBar;

    /**
     * This constructor skips init. No selection listener is added, and both text styles stay 0
     * until their setters are called.
     */
    public DisneyTabLayout(Context context) {
        super(context);
    }

    public DisneyTabLayout(Context context, AttributeSet attrs) {
        // The tabStyle attribute is used as the default style for the TabLayout itself, while init
        // reads disneyTabLayout attributes with no default style attribute.
        super(context, attrs, R.attr.tabStyle);
        init(context, attrs, 0);
    }

    public DisneyTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.disneyTabLayout, defStyle, 0);
            this.tabSelectedStyle = a.getResourceId(R.styleable.disneyTabLayout_tab_selected_style,
                    R.style.TabsTextAppearance);
            this.tabUnselectedStyle = a.getResourceId(R.styleable.disneyTabLayout_tab_unselected_style,
                    R.style.TabsTextAppearance);
            this.showGrayBar = a.getBoolean(R.styleable.disneyTabLayout_tab_show_gray_bar, false);
            a.recycle();
            addOnTabSelectedListener(this);
        }
    }

    /**
     * Method to build and add the tab into the layout
     * @param tab The current {@link Tab} from the {@link TabLayout}.
     * @param icon The icon will be attached into the tab if the value is different than 0.
     * @param text The text will be attached into the tab if the value is different than 0.
     * @param position Current pos.
     * @param amount Amount of tabs.
     */
    private void addTab(Tab tab, int icon, int text, int position, int amount, boolean defaultBehavior, float height,
            float width) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached here; the parent is passed only so layout params are created.
        View customView = inflater.inflate(R.layout.disney_tab_with_icon, this, false);

        if (showGrayBar) {
            View grayBar = customView.findViewById(R.id.tablayout_bottom_line);
            // The gray bar is optional in the inflated layout.
            if (grayBar != null) {
                grayBar.setVisibility(View.VISIBLE);
            }
        }

        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(getContext());

        // Setting the custom view also updates the tab's view with it.
        tab.setCustomView(customView);

        // The icon goes before the title, and the title is appended to the description before the
        // suffix and position.
        addIconToTab(icon, customView, defaultBehavior, text, height, width);
        addTitleToTab(text, customView, contentDescriptionBuilder);

        // The position is 1-based. The first of three tabs passes 1 and 3.
        contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_tab_suffix).appendPosition(position + 1,
                amount);
        tab.getCustomView().setContentDescription(contentDescriptionBuilder.toString());

        // Setting the parent to not get the padding that changes its size
        if (tab.getCustomView().getParent() != null) {
            ((View) tab.getCustomView().getParent()).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Method that adds the tab's title.
     * @param text The title ID.
     * @param parent The parent view.
     * @param contentDescriptionBuilder the content description
     */
    private void addTitleToTab(int text, View parent, ContentDescriptionBuilder contentDescriptionBuilder) {
        if (text != 0) {
            TextView textView = (TextView) parent.findViewById(R.id.tab_text);
            textView.setText(text);
            // Every title starts unselected; the selection listener switches styles afterwards.
            textView.setTextAppearance(getContext(), tabUnselectedStyle);
            // Reading back from the TextView gives the resolved string rather than the resource
            // id.
            contentDescriptionBuilder.appendWithSeparator(textView.getText().toString());
        }
    }

    /**
     * Method that adds the tab's icon.
     * @param icon The drawable icon ID.
     * @param parent The parent view.
     */
    private void addIconToTab(int icon, View parent, boolean defaultBehavior, int text, float height, float width) {
        if (icon != 0) {
            ImageView imageView = (ImageView) parent.findViewById(R.id.tab_icon);
            imageView.setImageDrawable(getContext().getResources().getDrawable(icon));
            // Icon-only tabs and non-default layouts skip the fixed default size. getDimension is
            // truncated to whole pixels.
            if (defaultBehavior && text != R.string.tab_empty_title) {
                imageView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.default_tab_icon_size);
                imageView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.default_tab_icon_size);
            } else {
                // Each dimension is applied independently. An undefined one keeps the size from
                // the layout.
                if (height != UNDEFINED_DIMENSION) {
                    imageView.getLayoutParams().height = (int) height;
                }
                if (width != UNDEFINED_DIMENSION) {
                    imageView.getLayoutParams().width = (int) width;
                }
            }
        }
    }

    /**
     * Entry point for creating the tabs for the user. Given a {@link List} of {@link DisneyTab} which will displayed in their respective order.
     * @param tabs The tabs that will be added to the UI; a null list is logged and ignored.
     */
    public void addTabs(List<DisneyTab> tabs, boolean defaultBehavior, float height, float width) {
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                // An existing tab at this index is reused and customized in place. Existing tabs
                // past the end of the list are left untouched.
                Tab tabAt = getTabAt(i);
                DisneyTab tab = tabs.get(i);

                if (tabAt == null) {
                    Tab newTab = newTab();
                    addTab(newTab, tab.getIcon(), tab.getTitle(), i, tabs.size(), defaultBehavior, height, width);
                    // Only the first newly created tab is added as selected.
                    if (i == 0) {
                        addTab(newTab, getTabCount(), true);
                    } else {
                        addTab(newTab, getTabCount(), false);
                    }
                } else {
                    addTab(tabAt, tab.getIcon(), tab.getTitle(), i, tabs.size(), defaultBehavior, height, width);
                }
            }

        } else {
            DLog.e(TAG, "Could not add null list of tabs.");
        }
    }

    public void addTabs(List<DisneyTab> tabs) {
        // Defaults to default icon sizing with no explicit icon dimensions.
        addTabs(tabs, true, UNDEFINED_DIMENSION, UNDEFINED_DIMENSION);
    }

    @Override
    public void onTabSelected(Tab tab) {
        // This is skipped when the tab has no custom view. Otherwise it must contain tab_text, as the layout
        // used by addTab does.
        if (tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setTextAppearance(getContext(), tabSelectedStyle);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setTextAppearance(getContext(), tabUnselectedStyle);
        }
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    public void setTabSelectedStyle(int tabSelectedStyle) {
        // The new style takes effect only on later tab additions and selection changes; existing
        // tab text is not restyled.
        this.tabSelectedStyle = tabSelectedStyle;
    }

    public void setTabUnselectedStyle(int tabUnselectedStyle) {
        this.tabUnselectedStyle = tabUnselectedStyle;
    }
}
