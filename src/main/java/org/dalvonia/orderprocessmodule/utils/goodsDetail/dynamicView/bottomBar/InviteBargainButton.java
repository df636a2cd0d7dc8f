/*
 * Builds the invite button, which shares the goods on the just_wx channel through
 * GoodsOrderActions.shareGoods. Unlike the other operate buttons, its background is set in
 * createView, so bindData only attaches the click listener to the view createView stored.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.utilslibrary.share2.ShareLauncher;

public class InviteBargainButton extends BaseOperateItem {
    private View inviteView;

    public InviteBargainButton(Context context, GoodsDetailEntity entity) {
        super(context,entity);
    }

    @Override
    public View createView() {
        inviteView = inflater.inflate(R.layout.goods_detail_invite_bargain_layout,container,false);
        inviteView.setBackground(context.getResources().getDrawable(R.drawable.bg_app_btn_semicircle_right_ff3742));
        return inviteView;
    }

    @Override
    protected void bindData() {
        inviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole entity goes to the share action; no spec or quantity is involved.
                GoodsOrderActions.shareGoods(context,entity,"", ShareLauncher.ShareChannel.just_wx);
            }
        });
    }
}
