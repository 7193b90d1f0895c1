// Stand-in for the Adobe Griffon SDK's PIN entry: the PIN is checked by Adobe's service, which is not reachable here, so no URL is authorized.
package com.adobe.marketing.mobile;

class GriffonPinCodeEntryURLProvider extends GriffonSessionURLProvider {
    Runnable deferredActivityRunnable;

    @Override
    void getAuthorizedSessionURL(AuthorizedSessionURLCallback callback) {
        callback.run(null, null);
    }
}
