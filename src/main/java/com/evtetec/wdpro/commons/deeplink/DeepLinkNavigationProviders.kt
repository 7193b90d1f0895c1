package com.evtetec.wdpro.commons.deeplink

import javax.inject.Qualifier

/**
 * An Dependency Injection annotation to be used as a qualifier.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DeepLinkNavigationProviders
