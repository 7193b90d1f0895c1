// Stand-in for the hybrid web-view library's load error: HTTP status (or WebViewClient error code) and description.
package com.wdpr.ee.ra.rahybrid.model;

public class WebViewError {
    private final int errorCode;
    private final String description;
    private final String url;

    public WebViewError(int errorCode, String description, String url) {
        this.errorCode = errorCode;
        this.description = description;
        this.url = url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
