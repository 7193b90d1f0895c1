/*
 * Scope annotation kept at runtime; bindings with it get one shared instance for each component
 * that has this scope.
 */
package com.evtetec.wdpro.commons.adapter.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
