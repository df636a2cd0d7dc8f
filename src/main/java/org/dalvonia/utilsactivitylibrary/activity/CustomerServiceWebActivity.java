/*
 * Shows a customer-service web page from the "url" extra and turns certain in-page links into
 * native order and product screens. A URL containing "transfer" puts the screen in transfer mode:
 * the toolbar is hidden, page titles are ignored, order links go to manager screens and back
 * closes sooner. The listener keeps the file-chooser callback handed out by the web view, so
 * onActivityResult can answer it with the picked Uri or with null. Back handling walks web history
 * before leaving, and onDestroy tears the web view down.
 */
package org.dalvonia.utilsactivitylibrary.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fyp.routeapi.RouteManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.databinding.CustomerServiceWebBindingBase;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

public class CustomerServiceWebActivity extends BaseActivity {
    private CustomerServiceWebBindingBase binding;
    /**
     * isNotTransfer is always the negation of isTransfer, and both are set once in initWebView.
     */
    private boolean isNotTransfer;
    private boolean isTransfer;
    /**
     * Pending file-chooser reply. It is set in onShowFileChooser and cleared right after being
     * answered, so this class never answers it twice.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_service_web);
        initWebView();
    }

    private void initWebView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no URL to show, so the activity closes at once and the listener
        // is never attached.
        if (bundle == null) {
            LogUtil.log("");
            finish();
            return;
        }
        String url = bundle.getString("url", "");
        LogUtil.log("" + url);
        isTransfer = url.contains("transfer");
        isNotTransfer = !isTransfer;
        if (!isNotTransfer) {
            binding.toolbar.setVisibility(View.GONE);
        }
        binding.webView.loadUrl(url);

        binding.webView.setOnLoadListener(new X5WebView.WebViewListenerAdapter() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (isNotTransfer)
                    setupToolbarTitle(binding.toolbar, title);
            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> uploadFile) {
                super.onShowFileChooser(uploadFile);
                // Kept so the chooser result delivered to onActivityResult can be passed back to
                // the page.
                filePathCallback = uploadFile;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return handleUrl(url);
            }
        });
    }

    private boolean handleUrl(String url) {
        // The checks below are separate ifs, so one URL can trigger several of them, and flag
        // records whether a consuming branch ran. about:blank closes the screen, but the remaining
        // checks still run.
        boolean flag = false;
        if (url.equals("about:blank")) {
            finish();
            flag = true;
        }
        // Order detail: an id is cut from the URL, ending before the first '&' when there is one.
        // It opens in the manager detail screen in transfer mode, or in the customer order details
        // screen otherwise.
        if (url.contains("orderDetail")) {
            flag = true;
            Bundle bundle = new Bundle();
            int h_s = url.indexOf("");
            int h_end = url.indexOf("&");
            if (h_s == -1)
                return false;
            String id = h_end != -1 ? url.substring(h_s, h_end) : url.substring(h_s);
            id = id.replace("", "");
            bundle.putString("id", id);
            if (isTransfer) {
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER_MANAGER_DETAIL"), bundle);
            } else {
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER_DETAILS"), bundle);
            }
        }
        // Opens the order list on tab index 1 in transfer mode or 2 otherwise. It does not set
        // flag, so unless another branch matched, the method returns false and the WebView also
        // loads the URL.
        if (url.contains("order/list")) {
            if (isTransfer) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER_MANAGER"), bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER"), bundle);
            }
        }
        // Product links use the same id extraction as order links and always open the native
        // product detail screen.
        if (url.contains("productAppdetail") || url.contains("productDetail")) {
            flag = true;
            Bundle bundle = new Bundle();
            int h_s = url.indexOf("");
            int h_end = url.indexOf("&");
            if (h_s == -1)
                return false;
            String id = h_end != -1 ? url.substring(h_s, h_end) : url.substring(h_s);
            id = id.replace("", "");
            bundle.putString("id", id);
            ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success is delivered only for request code 0, and a cancel answers any pending
        // callback with null whatever the request code. If data is null on success, the page
        // receives an array holding one null Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the base class runs its own teardown.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected boolean interceptBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.interceptBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!isNotTransfer) {
            // In transfer mode a two-entry history closes the screen instead of going back. For
            // example, after the start page plus one followed link, back finishes rather than
            // returning to the start page.
            if (binding.webView.copyBackForwardList().getSize() == 2) {
                finish();
                return;
            }
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
