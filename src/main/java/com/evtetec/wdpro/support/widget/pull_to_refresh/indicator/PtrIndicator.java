package com.evtetec.wdpro.support.widget.pull_to_refresh.indicator;

/**
 * The position of a pull, handed to the UI hooks as it changes.
 */
public class PtrIndicator {
}
