/*
 * Builds the customer-service cell of the bottom bar. bindData sets its icon, and a click opens
 * CustomerServiceWebActivity with the goods' customer field passed in a Bundle under the key
 * "url". bindData reads bottomView, so createView must run first.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class CustomerServiceButton extends BaseOperateItem {
    private View bottomView;
    
    public CustomerServiceButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public View createView() {
        bottomView = inflater.inflate(R.layout.goods_detail_bottom_text_btn, container, false);
        return bottomView;
    }
    
    @Override
    protected void bindData() {
        TextView tname = bottomView.findViewById(R.id.tv);
        ImageView img = bottomView.findViewById(R.id.img);
        img.setImageResource(R.mipmap.ic_h_service);
        tname.setText("");
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Bundle is built on every click, so the URL comes from the entity's value
                // at click time, not at bind time.
                Bundle bundle = new Bundle();
                bundle.putString("url", entity.getList().getDetail().getCustomer());
                ActivityUtils.openActivity(context, CustomerServiceWebActivity.class, bundle);
            }
        });
    }
}
