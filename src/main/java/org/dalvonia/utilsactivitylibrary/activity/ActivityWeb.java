/*
 * Shows one web page in an X5WebView, taking its address from the intent extras; the toolbar takes
 * the page title and a progress bar fills while loading and hides when loading ends. onCreate
 * binds the layout before initFromExtras and initWebView run, because both use the binding.
 * initFromExtras must run first, since it fills the url field that initWebView loads and that
 * isSameHostAsStartPage later compares against. shouldOverrideUrl routes navigations: it can
 * reload with a token, open a share sheet, jump to a native product screen or close the activity.
 * Back steps through web history before leaving.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fyp.routeapi.RouteManager;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.databinding.WebBindingBase;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.model.Item;

public class ActivityWeb extends BaseActivity {
    private WebBindingBase binding;
    /**
     * Start address from the "url" extra. It stays empty when the intent has no extras, and its
     * host is the reference for login links.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        setupToolbar(binding.toolbar);
        initFromExtras();
        initWebView();
    }

    private void initFromExtras() {
        // isNeedShare stays false when the intent has no extras, so the share branch below runs
        // only with a non-null bundle.
        boolean isNeedShare = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isNeedShare = bundle.getBoolean("IS_NEED_SHARE");
            url = bundle.getString("url", "");
        }
        if (isNeedShare) {
            String imageUrl = bundle.getString("SHARE_IMAGE");
            String title = bundle.getString("SHARE_TITLE");
            String content = bundle.getString("SHARE_CONTENT");
            String linkUrl = bundle.getString("SHARE_URL");
            // The share button is made visible and wired only when the extras ask for sharing.
            binding.shareImage.setVisibility(View.VISIBLE);
            binding.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareLauncher share = new ShareLauncher(activity);
                    Item item = new Item();
                    item.imageUrl = title;
                    item.content = linkUrl;
                    item.linkUrl = content;
                    item.title = imageUrl;
                    item.hint = "";
                    // Offers three channels, wx, wxCircle and copy, with a WebShareTarget built
                    // from the same item.
                    share.share(item,new WebShareTarget(activity,item), ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.wxCircle, ShareLauncher.ShareChannel.copy);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initWebView() {
        X5WebView webView = binding.webView;
        webView.setOnLoadListener(new X5WebView.WebViewListenerAdapter() {
            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // newProgress goes straight to the bar, so the bar's range has to match the 0–100
                // values WebView reports.
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hidden once a page finishes, and this class never shows it again, so later
                // navigations load without a visible bar.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setupToolbarTitle(binding.toolbar, title);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                log("" + webResourceError.getErrorCode());
                log("" + webResourceError.getDescription());
                // Only failures whose current URL contains "androidamap" open a dialog, and its
                // Back button runs onBackPressed, which steps back in web history or closes the
                // screen. Other errors are only logged.
                if (webView.getUrl() != null && webView.getUrl().contains("androidamap")) {
                    log("");
                    new AlertDialog.Builder(activity)
                            .setTitle(getString(R.string.tips_not_install))
                            .setNegativeButton(getString(R.string.back), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    onBackPressed();
                                }
                            }).show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return shouldOverrideUrl(webView, url);
            }
        });
        // Loads after the listener is attached, so progress, title and override callbacks also
        // cover the first page.
        webView.loadUrl(url);
        LogUtil.log(url);
    }

    private boolean shouldOverrideUrl(WebView webView, String url) {
        // Login links on the start page's host are always consumed (return true), so the WebView
        // never loads them as-is. A logged-in user gets the same URL reloaded with the token
        // appended, e.g. ...?from=cart becomes ...?from=cart&token=abc. A logged-out user stays on
        // the current page.
        if (url.contains("login") && isSameHostAsStartPage(url)) {
            if (DisplayUtils.isLoggedIn(activity)) {
                webView.loadUrl(url + "&token=" + DisplayUtils.getToken(activity));
            }
            return true;
        }
        // URLs containing &share=1 or downQrcode open the share sheet instead of navigating. The
        // item's content is the stored appDownPage preference.
        if (url.contains("&share=1") || url.contains("downQrcode")) {
            ShareLauncher share = new ShareLauncher(activity);
            Item item = new Item();
            item.linkUrl = "更多操作请下载APP";
            item.imageUrl = getString(R.string.app_name);
            item.hint = "";
            item.content = PreferenceHelper.getInstance(activity).getString("appDownPage");
            share.share(item,new WebShareTarget(activity,item), ShareLauncher.ShareChannel.wx, ShareLauncher.ShareChannel.wxCircle, ShareLauncher.ShareChannel.copy);
            return true;
        }
        // Product links open the native detail screen, and the id is whatever follows the first
        // "id=", e.g. productDetail?id=57 gives "57". A goodsId link doesn't contain
        // "productDetail?id=", so it falls through to the next check.
        if (url.contains("productDetail?id=")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", url.split("id=")[1]);
            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            return true;
        }
        if (url.contains("productDetail?goodsId=")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", url.split("goodsId=")[1]);
            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            return true;
        }
        // Unlike the branches above, this one still returns false, so the WebView may load the URL
        // while the activity finishes.
        if (url.contains("shopkeeper")) {
            finish();
        }
        return false;
    }

    /**
     * Compares only hosts, ignoring letter case. A start URL with no host (empty or relative)
     * makes every comparison false, and a null target host also gives false through
     * equalsIgnoreCase.
     */
    private boolean isSameHostAsStartPage(String target) {
        String startHost = Uri.parse(this.url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return startHost != null && startHost.equalsIgnoreCase(targetHost);
    }

}
