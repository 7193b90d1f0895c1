/*
 * Declares one read-write string property that implementers use to hold a reachability URL.
 */
package com.evtetec.wdpro.commons.settings

interface ReachabilityUrlSecretConfig {
    var reachabilityUrl: String
}
