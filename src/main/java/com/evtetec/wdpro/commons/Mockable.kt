/*
 * Runtime-retained marker annotation, so reflection can see it on annotated declarations.
 */
package com.evtetec.wdpro.commons

@Retention(AnnotationRetention.RUNTIME)
annotation class Mockable
