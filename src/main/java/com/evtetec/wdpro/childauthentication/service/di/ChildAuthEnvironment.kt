/*
 * Configuration for the child authentication client; the Retrofit provider reads childAuthBaseUrl
 * from it.
 */
package com.evtetec.wdpro.childauthentication.service.di

interface ChildAuthEnvironment {

    val childAuthBaseUrl: String

    val oneIdClientId: String

    val childAuthBusinessUnit: String
}
