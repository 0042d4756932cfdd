/*
 * Builds one JavaScript-enabled WebView for a BaseWebPage and ties it back to that page. Load
 * errors go to onWebError, and file chooser requests are started from the page's activity. Script
 * calls through the "dorrezo" bridge either set the page's closeVisible flag or close the page.
 * The WebView lives until destroy, which releases it and clears the field, so callers check
 * available before using getWebView.
 */
package com.dorrezo.space.code;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Owns the page's WebView. Load errors, the content's close-button and close requests (through
 * the "dorrezo" JavaScript bridge) and file chooser requests go back to the page.
 */
public class WebViewController {
    private final BaseWebPage page;
    private WebView webView;
    public final FileChooserState fileChooserState = new FileChooserState();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebViewController(BaseWebPage page) {
        this.page = page;
        webView = new WebView(page.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Script reaches showClose and close as methods of a window object named dorrezo; only
        // @JavascriptInterface methods are exposed.
        webView.addJavascriptInterface(new Bridge(), "dorrezo");
        webView.setWebChromeClient(fileChooserState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // getDescription returns a CharSequence, so String.valueOf turns it into the text
                // handed to the page.
                page.onWebError(String.valueOf(error.getDescription()));
            }
        });
    }

    public boolean available() {
        return webView != null;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isCloseVisible() {
        return page.closeVisible;
    }

    /**
     * After the first call, available is false and getWebView returns null; a later call does
     * nothing.
     */
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Keeps the callback of the file chooser that is open, until the page answers it.
     */
    public class FileChooserState extends WebChromeClient {
        public ValueCallback<Uri[]> valueCallback;

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                         FileChooserParams params) {
            valueCallback = callback;
            // The chooser's answer returns through the activity's onActivityResult under this
            // request code.
            page.activity.startActivityForResult(params.createIntent(), 10000002);
            // Returning true tells the WebView the chooser is handled here, so valueCallback has
            // to be answered later.
            return true;
        }
    }

    /**
     * Called by the web content.
     */
    public class Bridge {
        /**
         * WebView invokes these methods on its own background thread rather than the UI thread.
         */
        @JavascriptInterface
        public void showClose() {
            page.closeVisible = true;
            page.checkLoadTimeout();
        }

        @JavascriptInterface
        public void close() {
            page.notifyClosed();
        }
    }
}
