package com.evtetec.wdpro.sticky;

/**
 * A bus listener that sticky events can be addressed to, by an id it keeps for its lifetime.
 */
public interface StickyEventListener {

    String getStickyListenerId();
}
