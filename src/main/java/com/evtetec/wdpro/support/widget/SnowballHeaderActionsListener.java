package com.evtetec.wdpro.support.widget;

/**
 * Defines the collection of methods required by {@link SnowballActivity} clients to set the header state. All the
 * methods will be as public.
 *
 */
public interface SnowballHeaderActionsListener {

    // Show
    /**
     * Performs the header animation to show the header on the screen.
     */
    public void showHeader();

    /**
     * Shows the title only a the header.
     */
    public void showHeaderTitle();

    /**
     * Shows the divider that is right below the header.
     */
    public void showHeaderDivider();

    // Hide
    /**
     * Performs the header animation to hide the header from the screen.
     */
    public void hideHeader();

    /**
     * Hides the title from the header.
     */
    public void hideHeaderTitle();

    /**
     * Hides the divider that is right below the header.
     */
    public void hideHeaderDivider();

    /**
     * Hides the header immediately, without animations.
     */
    public void hideHeaderNoAnimation();

    // Opacity
    /**
     * Sets the opacity of the header and its elements.
     * 
     * @param alpha
     *            The opacity of the Header, from [0.0, 1.0]
     */
    public void setHeaderOpacity(float alpha);

    // Snowball Header
    /**
     * Sets the title of the current snowball screen.
     * 
     * @param title
     *            The title of the screen.
     */
    public void setScreenTitle(CharSequence title);

    // Snowball Header
    /**
     * Disables header interaction.
     * 
     * @param alpha
     *            The alpha channel of the header and swipe indicator, in interval [0.0, 1.0]
     */
    public void disableHeaderAndSwipe(float alpha);

    /**
     * Enables header interaction again.
     */
    public void enableHeaderAndSwipe();
}
