// Stand-in for the Adobe Griffon SDK's source of session URLs.
package com.adobe.marketing.mobile;

abstract class GriffonSessionURLProvider {
    abstract void getAuthorizedSessionURL(AuthorizedSessionURLCallback callback);

    void onConnectionInitialized() {
    }

    void onConnectionSucceeded() {
    }

    void onConnectionFailed(String reason) {
    }
}
