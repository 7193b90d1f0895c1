/*
 * Marker for classes, retained at runtime so its presence can be checked by reflection.
 */
package com.evtetec.wdpro.aligator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthenticationRequired {}
