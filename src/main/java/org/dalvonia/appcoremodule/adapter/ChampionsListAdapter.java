/*
 * Lists leader goods with image, title, a presale badge and a price block whose layout depends on
 * the type string given at construction. Type "0" shows the regular price pair and an apply
 * button. Any other value shows the champion price block and a buy button. Tapping a row opens the
 * product detail screen and passes the goods id.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.ChampionsListEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.fyp.routeapi.RouteManager;

public class ChampionsListAdapter extends BaseQuickAdapter<ChampionsListEntity.ListBean.CommunityLeaderGoodsListBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's life, so every row takes the same branch in bindItem and recycled
     * rows show the same set of price views.
     */
    private String type;

    public ChampionsListAdapter(Context context, @Nullable List<ChampionsListEntity.ListBean.CommunityLeaderGoodsListBean> data, String type) {
        super(R.layout.rv_champions_list_item, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChampionsListEntity.ListBean.CommunityLeaderGoodsListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final ChampionsListEntity.ListBean.CommunityLeaderGoodsListBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), item.getImg());

        helper.setText(R.id.tv_title, item.getTitle());

        TextView tvBuy = (TextView) helper.getView(R.id.tv_buy);

        // 是否预售(1为预售)
        ImageView ivPresel = (ImageView) helper.getView(R.id.iv_is_presell);
        // Comparing from the constant side yields false instead of throwing when is_presell is
        // null, which hides the badge. Visibility is set both ways because a recycled row may
        // still carry an earlier state.
        if ("1".equals(item.getIs_presell()))
            ivPresel.setVisibility(View.VISIBLE);
        else ivPresel.setVisibility(View.GONE);

        // Only the exact string "0" selects the regular layout; null, "1" or any other value falls
        // through to the champion layout.
        if ("0".equals(type)) {
            // 市场价格
            TextView tvNormalOldPrice = (TextView) helper.getView(R.id.tv_oprice);
            // 优惠价格
            TextView tvNormalPrice = (TextView) helper.getView(R.id.tv_price);

            tvNormalPrice.setVisibility(View.VISIBLE);
            tvNormalOldPrice.setVisibility(View.VISIBLE);

            // Each price is shown as a yuan sign followed by the raw value, so an oprice of 99
            // becomes ¥99. The old price is then struck through by adding the flag to the paint's
            // existing flags.
            tvNormalOldPrice.setText("¥" + item.getOprice());
            tvNormalPrice.setText("¥" + item.getPrice());

            //设置市场价中间的横线
            tvNormalOldPrice.getPaint().setFlags(tvNormalOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 设置按钮的文字
            tvBuy.setText("立即申请");

        } else {
            // 冠军版价格
            LinearLayout llChampionsPrice = (LinearLayout) helper.getView(R.id.ll_champions_price);
            TextView tvLeaderPrice = (TextView) helper.getView(R.id.tv_champions_price);
            TextView tvLeaderOldPrice = (TextView) helper.getView(R.id.tv_champions_oprice);

            llChampionsPrice.setVisibility(View.VISIBLE);
            tvLeaderOldPrice.setVisibility(View.VISIBLE);

            // Same price fields as the regular branch, written into the champion views instead.
            tvLeaderPrice.setText("¥" + item.getPrice());
            tvLeaderOldPrice.setText("¥" + item.getOprice());

            //设置市场价中间的横线
            tvLeaderOldPrice.getPaint().setFlags(tvLeaderOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 设置按钮的文字
            tvBuy.setText("立即购买");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle extras = new Bundle();

                // Passes goods_id rather than the row's own id, so the detail screen receives the
                // goods identifier.
                extras.putString("id", item.getGoods_id());
                ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), extras);

            }
        });
    }
}
