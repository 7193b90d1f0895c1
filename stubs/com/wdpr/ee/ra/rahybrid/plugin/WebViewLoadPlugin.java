// Stand-in for the hybrid web-view library's load plugin: hands page-load errors to its error handler.
package com.wdpr.ee.ra.rahybrid.plugin;

import com.wdpr.ee.ra.rahybrid.MessageHandler;
import com.wdpr.ee.ra.rahybrid.model.WebViewError;

public class WebViewLoadPlugin extends Plugin {
    public static final String COMMAND_LOAD_ERROR = "webViewLoadError";

    private MessageHandler<WebViewError> errorHandler;

    public MessageHandler<WebViewError> getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(MessageHandler<WebViewError> errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onLoadError(WebViewError error) {
        if (errorHandler != null) {
            errorHandler.dispatch(COMMAND_LOAD_ERROR, error);
        }
    }
}
