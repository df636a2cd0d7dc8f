/*
 * Binds distribution goods rows and lets each row set its goods on top, take it offline or share
 * it. Set-top and offline both post through the HTTP engine with this adapter as callback and flag
 * 0, so onSuccess handles their replies alike. On code "40000" it toasts the hint and asks the
 * host activity to refresh; otherwise it shows the hint as a message. The refresh casts the
 * adapter's context to DistributeGoodsActivity, so the adapter must be created with that activity
 * as its context.
 */
package org.dalvonia.hdmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.activity.DistributeGoodsActivity;
import org.dalvonia.hdmodule.entity.DistributeGoodsEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributeGoodsListAdapter extends BaseQuickAdapter<DistributeGoodsEntity.ListBean.GoodsBean, BaseViewHolder> implements HttpCallback {

    public DistributeGoodsListAdapter(List<DistributeGoodsEntity.ListBean.GoodsBean> data) {
        super(R.layout.distribute_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributeGoodsEntity.ListBean.GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, final DistributeGoodsEntity.ListBean.GoodsBean bean){
        helper.setText(R.id.tv_title,bean.getTitle())
                .setText(R.id.tv_cur_price,bean.getPrice())
                .setText(R.id.tv_in_sale,bean.getSaleNums());
        ImageLoader.getInstance().load((ImageView)helper.getView(R.id.image),bean.getImg());
        // Only the exact string "1" shows the presell marker; null or any other value hides it.
        if("1".equals(bean.getIs_presell())){
            ((ImageView)helper.getView(R.id.iv_is_presell)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView)helper.getView(R.id.iv_is_presell)).setVisibility(View.GONE);
        }
        TextView tv_make_top = helper.getView(R.id.tv_make_top);

        TextView tv_commission_self = helper.getView(R.id.tv_commission_self);
        tv_commission_self.setText(bean.getCommission_self());
        // An empty own-commission string hides the label; a null value throws NullPointerException
        // here.
        tv_commission_self.setVisibility(bean.getCommission_self().equals("")?View.GONE:View.VISIBLE);

        tv_make_top.setOnClickListener(v -> setTop(bean, v));
        helper.getView(R.id.tv_off_line).setOnClickListener(v -> offLine(bean, v));
        helper.getView(R.id.tv_share).setOnClickListener(v -> share(bean ,v));

        ((ImageView)helper.getView(R.id.iv_h_has_gone)).setVisibility(bean.getStock().equals("") || bean.getStock().equals("0")?View.VISIBLE:View.GONE);
        // Empty or "0" stock shows the iv_h_has_gone image and disables set-top, so a row with no
        // stock cannot be pushed to the top. Any other stock string leaves set-top enabled.
        if(bean.getStock().equals("") || bean.getStock().equals("0")){
            tv_make_top.setEnabled(false);
        } else {
            tv_make_top.setEnabled(true);
        }
    }

    /**
     * 设置置顶
     */
    private void setTop(DistributeGoodsEntity.ListBean.GoodsBean bean, View view) {
        Map<String,String> param = new HashMap<>();
        param.put("data_id", bean.getId());
        // Set-top identifies the row by its id, while offLine sends goods_id.
        HttpEngineFactory.getEngine().postWithVersion("store/mine/set_top",param, this, 0);
    }

    /**
     * 下线
     */
    private void offLine(DistributeGoodsEntity.ListBean.GoodsBean bean, View view) {
        Map<String,String> param = new HashMap<>();
        param.put("goods_id", bean.getGoods_id());
        HttpEngineFactory.getEngine().postWithVersion(ApiUrls.GOODS_OFF_LINE,param, this, 0);
    }

    /**
     * Fills an ItemDetail from the bean and its share info, builds an ActivityGoodsCard from it,
     * and hands both to ShareLauncher for all channels.
     */
    private void share(DistributeGoodsEntity.ListBean.GoodsBean bean, View view) {
        ShareLauncher shareManager = new ShareLauncher(mContext);
        ItemDetail shareItem = new ItemDetail();
        shareItem.title = bean.getShareInfo().getShareImg();
        shareItem.name = bean.getPicture_price();
        shareItem.code = bean.getOprice();
        shareItem.content = bean.getShareInfo().getShareUrl();
        shareItem.imageUrl = bean.getShareInfo().getShareTitle();
        shareItem.linkUrl = bean.getShareInfo().getShareDesc();
        // A commission of "" or "0.00" leaves the hint empty. Any other value, "0" included,
        // becomes HTML with the amount inside a coloured font tag followed by the yuan sign, e.g.
        // "12.50" gives "...12.50元".
        if(bean.getCommission_self().equals("") || bean.getCommission_self().equals("0.00")){
            shareItem.hint = "";
        } else {
            shareItem.hint = "分享好友下单   <font color='#ff3742'>" + bean.getCommission_self() + "元</font>";
        }
        ActivityGoodsCard actvityCard = new ActivityGoodsCard(mContext, shareItem);
        shareManager.share(shareItem, actvityCard, ShareLauncher.ShareChannel.all);
    }

    @Override
    public void onSuccess(String response, int flag) {
        switch (flag) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "code" is missing; that is caught below
                    // and nothing is shown. The error branch uses optString, so a missing hint
                    // shows an empty message.
                    if(jsonObject.getString("code").equals("40000")) {
                        com.blankj.utilcode.utils.ToastUtils.showShortToast(mContext, jsonObject.getString("hint"));
                        ((DistributeGoodsActivity)mContext).refresh();
                    } else {
                        ActivityUtils.showMessage(mContext, jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Empty, so a failed request gives no feedback and the list is not refreshed.
     */
    @Override
    public void onError(Request request, IOException e, int flag) {

    }

}
