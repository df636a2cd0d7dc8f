/*
 * Shows the page named by the "url" extra in an X5 web view and intercepts two kinds of links.
 * Links with "&invitActionShare" share a poster image to WeChat, and links with "goodsId=" open
 * the product detail screen through RouteManager. Separately it fetches store distribution data
 * from ApiUrls.storeDistribute. On code "40000" it shows the rules button when a rule URL exists
 * and fills an off-screen poster with a goods grid, the store's head image, name, invite code and
 * a QR code of the share URL. The poster is measured and laid out without being attached to the
 * window so it can be captured as a bitmap, and a share request is ignored until that data has
 * arrived.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.WriterException;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.InviteShareBinding;
import org.dalvonia.hdmodule.binding.WebViewBaseBinding;
import org.dalvonia.hdmodule.entity.StoreDistributeEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;
import org.dalvonia.utilslibrary.share2.BitmapShareTarget;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.other.QrCodeUtils;
import com.fyp.routeapi.RouteManager;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteShopWebActivity extends BaseActivity implements HttpCallback{

    private WebViewBaseBinding binding;
    /**
     * Poster binding inflated without a parent in setupWebView and never added to the window.
     */
    private InviteShareBinding shareBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_h_web);
        initPage();
    }

    /**
     * Null until a response with code "40000"; showShareDialog returns early while it is null.
     */
    private StoreDistributeEntity storeDistribute;
    private boolean destroyed;

    private int goodsCount;
    private int loadedImageCount;

    private void bindSharePoster() {
        // Number of goods in the poster grid.
        goodsCount = storeDistribute.getList().getGoods().size();
        final ImageLoader imageLoader = ImageLoader.getInstance();
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<StoreDistributeEntity.ListBean.GoodsBean, BaseViewHolder>(R.layout.rv_web_store_distrbut_share_tiem,storeDistribute.getList().getGoods()) {
            @Override
            protected void convert(BaseViewHolder helper, StoreDistributeEntity.ListBean.GoodsBean item) {
                bindGoods(helper,item);

            }

            protected void bindGoods(BaseViewHolder helper, StoreDistributeEntity.ListBean.GoodsBean goodsBean) {
                // In the two-column grid, odd positions are in the right column and get a left
                // margin, and positions after the first row get a top margin. Example: position 3
                // is right column, second row, so it gets both 10 dp margins.
                int position = helper.getLayoutPosition();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.convertView.getLayoutParams();
                if (position % 2 == 1) {
                    layoutParams.leftMargin = ActivityUtils.dpToPx(mContext,10f);
                }
                if (position > 1) {
                    layoutParams.topMargin = ActivityUtils.dpToPx(mContext,10f);
                }
                // Price is joined directly in front of the title, with no separator.
                helper.setText(R.id.tv_title, goodsBean.getPrice() + goodsBean.getTitle());

                ImageView imageView = helper.getView(R.id.iv_img);
                imageLoader.load(imageView, goodsBean.getImg(), new ImageOptions.Builder().callback(new ImageCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap, Drawable drawable) {
                        // loadedImageCount counts finished goods image loads, with success and
                        // error counted alike.
                        loadedImageCount++;
                    }

                    @Override
                    public void onError(Drawable errorDrawable) {
                        loadedImageCount++;
                    }
                }).build());
            }
        };
        shareBinding.recyclerView.setAdapter(quickAdapter);

        ImageLoader.getInstance().load(shareBinding.headImage, storeDistribute.getList().getStoreInfo().getHeadimgurl());
        shareBinding.nameText.setText(storeDistribute.getList().getStoreInfo().getUsername());
        shareBinding.inviteCodeText.setText(storeDistribute.getList().getStoreInfo().getInviteCode());
        try {
            // The QR code of the share URL is drawn at size 1000. If it throws WriterException the
            // QR view stays empty, and the poster is still laid out.
            Bitmap bitmap = QrCodeUtils.createQrCode(storeDistribute.getList().getShareInfo().getShareUrl(),1000);
            shareBinding.qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        layoutPoster();
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives "" for a missing code, which falls to the else branch and shows the
            // hint, or "" if that is missing too.
            if ("40000".equals(jsonObject.optString("code"))){
                storeDistribute = JSON.parseObject(json, StoreDistributeEntity.class);
                // An empty rule string hides the rules button; otherwise it is shown.
                binding.btnRules.setVisibility(storeDistribute.getList().getRule().equals("") ? View.GONE : View.VISIBLE);
                bindSharePoster();
            }else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 离屏测量并布局分享海报，供截图分享使用
    private void layoutPoster() {
        // Width is forced to the screen width. With the UNSPECIFIED mode the large height value is
        // only a hint, so the poster takes its natural height.
        shareBinding.posterLayout.measure(
                View.MeasureSpec.makeMeasureSpec(ActivityUtils.getScreenWidth(activity),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.UNSPECIFIED));
        shareBinding.posterLayout.layout(0, 0,
                shareBinding.posterLayout.getMeasuredWidth(),
                shareBinding.posterLayout.getMeasuredHeight());
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Only hides the progress indicator shown in setupWebView; the poster stays unfilled and
        // sharing stays disabled.
        dismissProgress();
    }

    private void initPage() {

        // Must run before loadShareData, because it inflates shareBinding, which bindSharePoster
        // fills when the response arrives.
        setupWebView();
        loadShareData();

        bindClicks();
    }

    private void bindClicks() {
        binding.btnRules.setOnClickListener(v -> openRulePage(v));
    }

    private void openRulePage(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", storeDistribute.getList().getRule());
        openActivity(ActivityWeb.class, bundle);
    }

    private void loadShareData() {
        postRequest(ApiUrls.storeDistribute, null, this, 0);
    }

    private void setupWebView() {
        // Hidden again in onPageFinished or in onError.
        showProgress(0);
        X5WebView webView = binding.webView;
        webView.setOnLoadListener(new X5WebView.WebViewListenerAdapter(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true stops the web view from loading the intercepted URL itself.
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView webView, String title) {
                super.onPageFinished(webView, title);
                dismissProgress();
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The toolbar title follows the loaded page's title.
                setupToolbarTitle(binding.toolbar,title);
            }
        });
        // Falls back to "" when the extras carry no "url".
        webView.loadUrl(getIntent().getExtras().getString("url",""));

        shareBinding = DataBindingUtil.bind(View.inflate(activity,R.layout.invite_open_shop_share_layout,null));
        // Two columns, matching the margin rules in bindGoods.
        shareBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity,2));
    }


    private void showShareDialog(){
        if (storeDistribute == null) {
            return;
        }
        ShareLauncher shareLauncher = new ShareLauncher(activity);
        Item item = new Item();
        item.title = storeDistribute.getList().getShareInfo().getShareImg();
        item.content = storeDistribute.getList().getShareInfo().getShareUrl();
        item.linkUrl = storeDistribute.getList().getShareInfo().getShareDesc();
        item.imageUrl = storeDistribute.getList().getShareInfo().getShareTitle();

        // The poster is captured at share time, so it holds whatever images have loaded by then;
        // the share is offered only on the just_wx channel.
        shareLauncher.share(item,new BitmapShareTarget(activity, ActivityUtils.captureView(shareBinding.posterLayout)), ShareLauncher.ShareChannel.just_wx);
    }

    @Override
    protected void onDestroy() {
        destroyed = false;
        super.onDestroy();
    }

    public boolean handleUrl(String url) {
        // Checked first, so a URL holding both markers triggers the share, not the product page.
        if (url.contains("&invitActionShare")){   // 执行分享
            showShareDialog();
            return true;
        }else if (url.contains("goodsId=")){    // 跳转商品详情
            Bundle bundle = new Bundle();
            // Takes the value after the first "goodsId=", up to the next parameter.
            // Example: "a?goodsId=12&x=1" gives "12".
            String goodsId = url.split("goodsId=")[1].split("&")[0];
            bundle.putString("id",goodsId);
            // Resolves the product detail screen by route key and passes the goods id as "id".
            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"),bundle);
            return true;
        }
        // Any other URL is left to the web view to load normally.
        return false;
    }
}
