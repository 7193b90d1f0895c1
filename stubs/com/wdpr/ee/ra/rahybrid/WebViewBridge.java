// Stand-in for the hybrid web-view library's bridge: the page posts (command, data) through a JavaScript interface to the handler of that command; load errors go to the loaded plugins.
package com.wdpr.ee.ra.rahybrid;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wdpr.ee.ra.rahybrid.model.WebViewError;
import com.wdpr.ee.ra.rahybrid.plugin.Plugin;
import com.wdpr.ee.ra.rahybrid.plugin.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebViewBridge {
    public static final String JAVASCRIPT_INTERFACE = "RAHybridBridge";

    private final WebView webView;
    private final Map<String, MessageHandler<?>> actions;
    private final List<Plugin> loadedPlugins = new ArrayList<>();

    private WebViewBridge(Builder builder) {
        webView = builder.webView;
        actions = new HashMap<>(builder.actions);
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadPlugins(List<String> names) {
        for (String name : names) {
            Plugin plugin = PluginManager.plugins.get(name);
            if (plugin != null) {
                loadedPlugins.add(plugin);
            }
        }
    }

    /** Called by the page: the handler registered for the command (case-insensitive) gets the data. */
    @JavascriptInterface
    public void postMessage(String commandName, String data) {
        MessageHandler<?> handler = actions.get(commandName.toLowerCase(Locale.ROOT));
        if (handler != null) {
            webView.post(() -> handler.dispatch(commandName, data));
        }
    }

    private void onLoadError(WebViewError error) {
        for (Plugin plugin : loadedPlugins) {
            plugin.onLoadError(error);
        }
    }

    public static class Builder {
        private WebView webView;
        private WebViewClient webViewClient = new WebViewClient();
        private WebChromeClient webChromeClient;
        private Map<String, MessageHandler<?>> actions = new HashMap<>();

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setActions(Map<String, MessageHandler<?>> actions) {
            this.actions = actions;
            return this;
        }

        @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
        public WebViewBridge build() {
            WebViewBridge bridge = new WebViewBridge(this);
            WebViewClient client = webViewClient;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(bridge, JAVASCRIPT_INTERFACE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return client.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    client.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    client.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    client.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        bridge.onLoadError(new WebViewError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString()));
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                    client.onReceivedHttpError(view, request, response);
                    if (request.isForMainFrame()) {
                        bridge.onLoadError(new WebViewError(response.getStatusCode(), response.getReasonPhrase(), request.getUrl().toString()));
                    }
                }
            });
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            return bridge;
        }
    }
}
