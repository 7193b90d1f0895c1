/*
 * Declares read-write proxy settings: an on/off flag, plus IP and port as strings.
 */
package com.evtetec.wdpro.commons.settings

interface ProxySecretConfig {
    var proxyEnabled: Boolean
    var proxyIp: String
    var proxyPort: String
}
