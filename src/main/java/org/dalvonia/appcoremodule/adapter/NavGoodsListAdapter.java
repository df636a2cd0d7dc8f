/*
 * Binds goods rows for a navigation goods list, with a manage mode set from outside. In manage
 * mode the left button shelves or unshelves the item and the right button shares it; otherwise the
 * left button is hidden and the right one is a static buy label. The shelve button posts to one of
 * two store endpoints based on the bean's is_up state, flips that state after a JSON reply and
 * redraws only that row. A tap on the row opens product detail by goods id through a RouteManager
 * key. mContext is cast to BaseActivity for the progress indicator.
 */
package org.dalvonia.appcoremodule.adapter;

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
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.NavigationGoodsListEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.json.JSONException;
import org.json.JSONObject;

public class NavGoodsListAdapter extends BaseQuickAdapter {
    /**
     * Defaults to false. setManageMode only stores the flag, so existing rows change only after
     * the caller notifies the adapter.
     */
    private boolean manageMode;

    public NavGoodsListAdapter(@Nullable List data) {
        super(R.layout.nav_goods_list_item, data);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindGoods(baseViewHolder, (NavigationGoodsListEntity.ListBean.GoodsListBean) item);
    }

    protected void bindGoods(final BaseViewHolder holder, final NavigationGoodsListEntity.ListBean.GoodsListBean bean) {
        ImageLoader.getInstance().load(((ImageView) holder.getView(R.id.image)), bean.getImg());
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_price, "¥" + bean.getPrice());
        String commission_up = bean.getCommission_up();
        TextView tvPriceInfo = (TextView) holder.getView(R.id.tv_price_info);
        // With no commission_up, the price info is greyed and struck through, and its text is not
        // set here. Otherwise the strike is cleared, the colour is set and the text is replaced.
        // The bitwise OR and AND-NOT keep the view's other paint flags.
        if (commission_up == null || commission_up.length() == 0) {
            tvPriceInfo.setTextColor(mContext.getResources().getColor(R.color.app_text_color_999999));
            tvPriceInfo.setPaintFlags(tvPriceInfo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceInfo.setPaintFlags(tvPriceInfo.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceInfo.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
            tvPriceInfo.setText(commission_up);
        }


        TextView tvLeft = (TextView) holder.getView(R.id.tv_left);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right);
        tvLeft.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // up is true only when is_up is "1". The label and style then offer the opposite action,
        // so an item that is up offers to take it down.
        final boolean up = bean.getIs_up().equals("1");
        if (manageMode) {
            tvLeft.setText(up ? "下架" : "上架");
            tvLeft.setBackground(up ?
                    mContext.getResources().getDrawable(R.drawable.bg_app_666666_small_radius_stroke) :
                    mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke));
            tvLeft.setTextColor(up ? mContext.getResources().getColor(R.color.app_text_color_333333) :
                    mContext.getResources().getColor(R.color.app_home_color));
        }

        // The listener is set on every bind, but the button is GONE outside manage mode. up is
        // captured at bind time and picks between lower_goods and shelf_goods.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a BaseActivity, otherwise this cast throws.
                final BaseActivity activity = (BaseActivity) mContext;
                activity.showProgress(1);
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", bean.getId());
                HttpEngineFactory.getEngine().post2(up ? "store/goods/lower_goods" :
                        "store/goods/shelf_goods", map, new HttpCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        activity.dismissProgress();
                        try {
                            JSONObject jo = new JSONObject(response);
                            ActivityUtils.showToast(mContext, jo.optString("hint"));
                            // The state flips "1" to "2" and anything else to "1" after any reply
                            // that parses as a JSON object. notifyItemChanged then rebinds the
                            // row, so the next tap uses the new state. A body that does not parse
                            // skips both the flip and the rebind.
                            bean.setIs_up(bean.getIs_up().equals("1") ? "2" : "1"
                            );
                            notifyItemChanged(holder.getLayoutPosition());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, IOException e, int code) {
                        activity.dismissProgress();
                    }
                });
            }
        });
        // Outside manage mode the listener is cleared and clickable is turned off, so a recycled
        // row does not keep the share handler.
        if (!manageMode) {
            tvRight.setText("立即购买");
            tvRight.setOnClickListener(null);
            tvRight.setClickable(false);
        } else {
            tvRight.setText("分享");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareLauncher shareLauncher = new ShareLauncher(mContext);
                    ItemDetail itemDetail = new ItemDetail();
                    itemDetail.title = bean.getImg();
                    itemDetail.name = bean.getSharePrice();
                    itemDetail.code = "";
                    itemDetail.content = bean.getShareUrl();
                    itemDetail.imageUrl = bean.getTitle();
                    itemDetail.linkUrl = bean.getShareContent();
                    // The hint is empty when oprice is "" or "0.00". Otherwise it is an HTML
                    // fragment containing the amount; for example, "12.50" is placed between the
                    // two strings.
                    itemDetail.hint = bean.getOprice().equals("") || bean.getOprice().equals
                            ("0.00") ? "" : "分享好友下单   <font color='#ff3742'>赚" +
                            bean.getOprice() + "元</font>";
                    // Only these four activity codes set position and remark: 20001 and 21001 give
                    // 1, 70001 gives 4 and 70003 gives 3. Any other code leaves both fields at
                    // their defaults.
                    if ("20001".equals(bean.getActivity_code()) ||
                            "21001".equals(bean.getActivity_code()) ||
                            "70001".equals(bean.getActivity_code()) ||
                            "70003".equals(bean.getActivity_code())) {
                        if ("20001".equals(bean.getActivity_code()) ||
                                "21001".equals(bean.getActivity_code())) {
                            itemDetail.position = 1;
                        } else {
                            itemDetail.position = "70001".equals(bean.getActivity_code()) ? 4 : 3;
                        }
                        itemDetail.remark = bean.getActivity_picture();
                    }
                    shareLauncher.share(itemDetail, new ActivityGoodsCard(mContext, itemDetail),
                            ShareLauncher.ShareChannel.all);
                }
            });
        }
        // A row tap passes the goods id as the id extra to the route ACTIVITY_PRODUCT_DETAIL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                ActivityUtils.startActivityWithBundle(mContext, RouteManager.getInstance(mContext).getRouteClass
                        ("ACTIVITY_PRODUCT_DETAIL"), bundle);
            }
        });
    }


}
