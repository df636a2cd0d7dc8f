/*
 * Hosts the goods' web detail page. createView inflates a layout holding a WebView, and bindData
 * configures it through ActivityUtils and loads the url given at construction.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class WebDetailView extends BaseDynamicView{
    private View contentView;
    private String url;

    public WebDetailView(Context context, GoodsDetailEntity entity, String url) {
        super(context, entity);
        this.url = url;
    }

    /**
     * Needs attach first, since contentView is set in createView. Passing true also removes cached
     * disk files.
     */
    public void clearCache(){
        //clear web cache
        WebView web = (WebView) contentView.findViewById(R.id.web);
        web.clearCache(true);
        web.clearHistory();
    }

    @Override
    public View createView() {
        contentView =  inflater.inflate(R.layout.goods_detail_web,
                container, false);
        return contentView;
    }

    /**
     * Also requires attach. The client replaces any WebViewClient the WebView already has.
     */
    public void setClient(WebViewClient client){
        ((WebView)contentView.findViewById(R.id.web)).setWebViewClient(client);
    }

    @Override
    protected void bindData() {
        WebView web = (WebView) contentView.findViewById(R.id.web);
        // Setup runs before loadUrl so its settings apply to the first load.
        ActivityUtils.setupWebView(web);
        web.loadUrl(url);
    }
}
