// Stand-in for the Adobe Griffon SDK's callback that hands over an authorized session URL.
package com.adobe.marketing.mobile;

interface AuthorizedSessionURLCallback {
    void run(String connectionURL, GriffonConstants.Environment environment);
}
