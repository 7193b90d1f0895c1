package com.evtetec.wdpro.support.views;

/**
 * A call to action that can show an inline tooltip over its button until the user dismisses it.
 */
public interface CTAInlineTooltip {

    boolean shouldShowInlineTooltip();

    String getInlineTitle();

    String getInlineText();

    /**
     * Remembers that the tooltip was dismissed, so it is not shown again.
     */
    void saveTooltipDismissedFlag();
}
