package com.evtetec.wdpro.support.activities;

/**
 * Marks the screens built on the stack layout.
 */
public interface StackActivityType {
}
