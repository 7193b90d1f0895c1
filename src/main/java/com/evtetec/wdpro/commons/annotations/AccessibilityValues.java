package com.evtetec.wdpro.commons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Identifies the possible accessibility values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccessibilityValues {}
