// Stand-in for the hybrid web-view library's plugin: hears about the bridge's page loads.
package com.wdpr.ee.ra.rahybrid.plugin;

import com.wdpr.ee.ra.rahybrid.model.WebViewError;

public abstract class Plugin {
    public void onLoadError(WebViewError error) {
    }
}
