package com.evtetec.wdpro.commons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Identifies the possible values for visibility.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Visibility {}
