/*
 * Supplies credentials; authToken is read on every request for the bearer header.
 */
package com.evtetec.wdpro.childauthentication.service.rest

interface ChildAuthProvider {

    val authToken: String

    val swid: String
}
