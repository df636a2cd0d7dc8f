/*
 * Extends the X5 WebView, applies one fixed set of settings in every constructor, and forwards
 * page, progress, title, error and file-chooser events to a single optional WebViewListener. The
 * private chrome and view clients check that listener for null on each event, so events arriving
 * before setOnLoadListener only get the base handling. Navigation stays inside this view: a URL is
 * loaded in place unless the listener takes it over. A file-chooser request is handed to the
 * listener, and then a chooser for any file type is started from the host activity.
 */
package org.dalvonia.utilsactivitylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.dalvonia.utilslibrary.other.LogUtil;

public class X5WebView extends WebView {

    /**
     * Only one listener is held. Setting a new one replaces the old, and null stops forwarding.
     */
    private X5WebView.WebViewListener listener;

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initSettings();
    }

    /**
     * Requires an Activity context because it calls startActivityForResult. The picked file comes
     * back through that activity's onActivityResult with request code 0, not through this view.
     */
    private void openFileChooser() {

        Context context = getContext();
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("you must use this  method in  activity");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "choose file"), 0);
    }

    public void setOnLoadListener(X5WebView.WebViewListener listener) {
        this.listener = listener;
    }

    private void initSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        // The two clients installed here are the only paths by which events reach the listener.
        setWebViewClient(new X5WebView.X5ViewClient());
        setWebChromeClient(new X5ChromeClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation stores live in app-private directories created by getDir
        // with mode 0, which is Context.MODE_PRIVATE.
        settings.setAppCachePath(getContext().getDir("appcache", 0).getPath());
        settings.setDatabasePath(getContext().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The sync manager is created before it is used, and it is synced once during setup.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

        settings.setCacheMode(0);
    }

    /**
     * No-op implementation, so callers override only the events they need. Its
     * shouldOverrideUrlLoading returns false, which lets X5ViewClient load every URL in place.
     */
    public static class WebViewListenerAdapter implements X5WebView.WebViewListener {

        @Override
        public void onProgressChanged(int progress) {

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> uriCallback) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

        }


    }

    public interface WebViewListener {

        void onProgressChanged(int progress);

        /**
         * Return true to take over a URL; false makes the view load it itself.
         */
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        /**
         * Receives the callback that the web page expects file Uris on, before this view opens its
         * own chooser.
         */
        void onShowFileChooser(ValueCallback<Uri[]> uriCallback);

        void onReceivedTitle(WebView webView, String title);

        void onPageFinished(WebView webView, String url);

        void onPageStarted(WebView webView, String s, Bitmap bitmap);

        void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);
    }

    private class X5ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if(X5WebView.this.listener!=null){
                listener.onProgressChanged(i);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // With no listener this returns false and no chooser opens. With a listener, the
            // listener gets the callback, the intent chooser is started, and true signals that the
            // callback will be answered.
            if (X5WebView.this.listener != null) {
                listener.onShowFileChooser(filePathCallback);
            } else {
                return false;
            }
            X5WebView.this.openFileChooser();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if(X5WebView.this.listener!=null){
                listener.onReceivedTitle(webView, title);
            }
        }
    }

    private class X5ViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log("shouldOverrideUrlLoading  " + url);
            // Returns true in every case, so the URL is never left to the engine's default
            // handling. It is either loaded here with loadUrl or left to the listener.
            boolean handlerWebView = false;
            if (X5WebView.this.listener != null) {
                handlerWebView = X5WebView.this.listener.shouldOverrideUrlLoading(view, url);
            }
            if (!handlerWebView) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // The base class runs first and the listener is notified after, the same order used by
            // every forwarding override here.
            super.onPageFinished(webView, s);
            if(X5WebView.this.listener!=null){
                listener.onPageFinished(webView, s);
            }
        }


        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            if(X5WebView.this.listener!=null){
                listener.onPageStarted(webView, s, bitmap);
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            if(X5WebView.this.listener!=null){
                listener.onReceivedError(webView, request, error);
            }
        }
    }


}
