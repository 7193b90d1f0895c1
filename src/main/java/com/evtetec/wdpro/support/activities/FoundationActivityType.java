package com.evtetec.wdpro.support.activities;

/**
 * Marks the screens that host the bottom tab bar.
 */
public interface FoundationActivityType {
}
