/*
 * Binds product rows for a timed sale list: image, title, current price, struck-through original
 * price, presale badge, a status button, and either a sale progress bar or the start date. The
 * button's label and background come from the goods' button_status code. Reminder codes 40004 and
 * 40005 call toggleReminder, which posts to SECKILL_REMIND and flips the code on success. Every
 * other button tap, and any tap on the row, goes to openProductDetail. The goods bean is the state
 * shared between binding and the network callback, and the button's tag ties a recycled view to
 * the bean it currently shows.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.entity.SeckillProductListEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.SaleProgressView;
import org.json.JSONException;
import org.json.JSONObject;

public class SeckillProductListAdapter extends BaseQuickAdapter<SeckillProductListEntity.ListBean.SeckillGoodsListBean, BaseViewHolder> {

    private Context context;
    /**
     * Sent as activity_id with every reminder request from this adapter.
     */
    private String activityId;


    public SeckillProductListAdapter(Context context, @Nullable List<SeckillProductListEntity.ListBean.SeckillGoodsListBean> data, String activityId) {
        super(R.layout.rv_seckill_product_list_item, data);
        this.context = context;
        this.activityId = activityId;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SeckillProductListEntity.ListBean.SeckillGoodsListBean goods) {
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.getInstance().load(img, goods.getImg());
        helper.setText(R.id.title, goods.getTitle());


        TextView mPrice = helper.getView(R.id.tvmPrice);
        mPrice.setText("¥" + goods.getPrice());
        // The price is red while is_on is "1" and dark grey otherwise; any value but "1" counts as
        // not on.
        mPrice.setTextColor(Color.parseColor("1".equals(goods.getIs_on()) ? "#FFFF3742" : "#FF333333"));
        ImageView is_presell = helper.getView(R.id.iv_is_presell);
        is_presell.setVisibility("1".equals(goods.getIs_presell()) ? View.VISIBLE : View.GONE);


        TextView oPrice = helper.getView(R.id.tvoPrice);
        oPrice.setText("¥" + goods.getOprice());
        // OR-ing the flag adds the strike-through and keeps the paint's other flags.
        oPrice.getPaint().setFlags(oPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        final TextView startDate = helper.getView(R.id.tv_start_date);
        startDate.setText(goods.getStart_date());

        final TextView btn = helper.getView(R.id.tv_btn);
        // The active background is set first. Only 40003 and 40005 replace it with the grey one.
        btn.setTag(goods);
        btn.setBackground(context.getResources().getDrawable(R.drawable.bg_btnlogin));
        // A code outside 40001 to 40005 sets no text and leaves the active background set above.
        switch (goods.getButton_status()) {
            case "40001"://马上抢
                btn.setText("马上抢");
                break;
            case "40002"://赚多少
                btn.setText("赚" + goods.getCommission_self());
                break;
            case "40003"://抢光了
                btn.setText("抢光了");
                btn.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_cccccc));
                break;
            case "40004"://提醒我
                btn.setText("提醒我");
                break;
            case "40005"://取消提醒
                btn.setText("取消提醒");
                btn.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_cccccc));
                break;
        }

        SaleProgressView saleProgressView = helper.getView(R.id.spv);
        // Both strings must hold decimal integers, or parseInt throws NumberFormatException. The
        // total passed is stock plus sold: stock 30 and sale_num 70 give setSaleProgress(100, 70).
        int stock = Integer.parseInt(goods.getStock());
        int saleNum = Integer.parseInt(goods.getSale_num());
        saleProgressView.setSaleProgress(stock + saleNum, saleNum);
        saleProgressView.setVisibility("1".equals(goods.getIs_on()) ? View.VISIBLE : View.GONE);
        // Exactly one of the progress bar and the start date is visible, both chosen by the same
        // is_on test.
        startDate.setVisibility("1".equals(goods.getIs_on()) ? View.GONE : View.VISIBLE);


        // The status is read from the bean at tap time, not captured at bind, so a code just
        // changed by toggleReminder decides the next tap.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 40001 马上抢
                // 40002 赚多少
                // 40003 抢光了
                // 40004 提醒我
                // 40005 取消提醒
                if ("40004".equals(goods.getButton_status())
                        || "40005".equals(goods.getButton_status())) {
                    toggleReminder(goods, btn);
                } else {
                    openProductDetail(goods);
                }

            }
        });


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(goods);
            }
        });
    }


    /**
     * Passes goods_id under the key "id" to the class that RouteManager maps to
     * "ACTIVITY_PRODUCT_DETAIL".
     */
    private void openProductDetail(SeckillProductListEntity.ListBean.SeckillGoodsListBean seckillGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", seckillGoodsBean.getGoods_id());
        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
    }


    /**
     * Both setting and cancelling a reminder post the same endpoint with the same two parameters;
     * the new local code is chosen from the bean's code when the response arrives.
     */
    private void toggleReminder(final SeckillProductListEntity.ListBean.SeckillGoodsListBean goods, final TextView button) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("activity_goods_id", goods.getActivity_goods_id());


        HttpEngineFactory.getEngine().post2(ApiUrls.SECKILL_REMIND, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int code) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The server's hint is shown for every successful response, whichever way the
                    // reminder went.
                    ActivityUtils.showToast(context, object.optString("hint"));

                    // The bean is updated, and the button too while it still shows this row, so a
                    // rebind of this row and the next tap both see the new state.
                    if ("40004".equals(goods.getButton_status())) {
                        goods.setButton_status("40005");
                        if (button.getTag() == goods) {
                            button.setText("取消提醒");
                            button.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_cccccc));
                        }
                    } else {
                        goods.setButton_status("40004");
                        if (button.getTag() == goods) {
                            button.setText("提醒我");
                            button.setBackground(context.getResources().getDrawable(R.drawable.bg_btnlogin));
                        }

                    }
                } catch (JSONException e) {
                    // If the response is not valid JSON, no toast appears and the status and
                    // button stay as they were.
                    e.printStackTrace();
                }
            }

            // On a network error nothing changes, so the button keeps its old code and the user
            // can tap again.
            @Override
            public void onError(Request request, IOException e, int code) {

            }
        });
    }


}
