/*
 * Shows a merchant's business licence. It requests the licence data for the company id in the
 * launch extras, fills the title and subtitle, loads the licence image and lays a watermark view
 * over it. Before the request, initViews sizes the licence image in proportion to the background
 * drawable. showWaterMark then copies that size and top margin onto the watermark so the two line
 * up.
 */
package org.dalvonia.merchantmodule.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.utils.WaterMarkView;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantLicenseActivity extends BaseActivity implements HttpCallback {

    private TextView titleView, subTitleView;

    private ImageView backgroundView, licenseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_business_license);
        initViews();
        loadLicense();
    }

    private void loadLicense() {
        showProgress(0);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no company id, so the screen closes without sending a request.
        if (bundle == null) {
            finish();
            return;
        }
        String id = bundle.getString("id");
        Map<String, String> params = new HashMap<>();
        params.put("company_id", id);
        postRequest("companys/businessLicense", params, this, 0);
    }

    @Override
    public void onSuccess(String response, int requestId) {
        dismissProgress();
        try {
            // A reply missing any expected field throws partway through. The exception is only
            // printed, and any fields already set stay on screen.
            showLicenseInfo(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestId) {
        dismissProgress();
        // The toolbar title is set only once a reply or an error arrives, in both paths.
        setupToolbarTitle((Toolbar) findViewById(R.id.toolbar), "商家营业执照");
        showToast("加载失败");
    }

    private void showWaterMark(String content) {
        WaterMarkView waterMarkView = (WaterMarkView) findViewById(R.id.watermark);
        FrameLayout.LayoutParams cuParams = (FrameLayout.LayoutParams) licenseView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) waterMarkView.getLayoutParams();
        // The watermark takes the licence image's width, height and top margin, so it covers
        // exactly that area.
        layoutParams.width = cuParams.width;
        layoutParams.height = cuParams.height;
        layoutParams.topMargin = cuParams.topMargin;
        // The watermark text is the content shown twice, separated by two spaces.
        waterMarkView.setContent(content + "  " + content);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        backgroundView = (ImageView) findViewById(R.id.bg);
        licenseView = (ImageView) findViewById(R.id.img_license);

        Drawable d = backgroundView.getDrawable();

        // The licence window scales with the background's intrinsic size by fixed ratios. For a
        // 1060 by 1670 drawable, the width is 1060*450/530 = 900, the height 1670*650/835 = 1300
        // and the top margin 1670*135/835 = 270. The background must have a drawable, or this
        // throws.
        float x = 530;
        float y = 835;
        float cx = 450;
        float cy = 650;

        FrameLayout.LayoutParams cuParams = (FrameLayout.LayoutParams) licenseView.getLayoutParams();
        cuParams.width = (int) (d.getIntrinsicWidth() * cx / x);
        cuParams.height = (int) (d.getIntrinsicHeight() * cy / y);
        cuParams.topMargin = (int) (d.getIntrinsicHeight() * 135.0F / y);
        licenseView.requestLayout();
    }

    private void showLicenseInfo(String response) throws JSONException {
        setupToolbarTitle((Toolbar) findViewById(R.id.toolbar), "商家营业执照");
        JSONObject object = new JSONObject(response);
        // Every displayed value comes from the nested list object: title, content, the
        // businessLicense image URL and the watermark text.
        object = object.getJSONObject("list");
        titleView.setText(object.getString("title"));
        subTitleView.setText(object.getString("content"));
        ImageLoader.getInstance().load(licenseView, object.getString("businessLicense"));
        showWaterMark(object.getString("watermark"));
    }
}
