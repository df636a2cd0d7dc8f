/*
 * Binds one bottom-bar entry per FooterDataBean. The title goes to the text view, and the icon is
 * picked by href from one of two drawable sets, with icon_true choosing both the set and the text
 * colour.
 */
package org.dalvonia.appcoremodule.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.BottomEntity;

public class HomeBottomAdapter extends BaseQuickAdapter<BottomEntity.ListBean.FooterDataBean, BaseViewHolder> {

    public HomeBottomAdapter(List<BottomEntity.ListBean.FooterDataBean> data) {
        super(R.layout.rv_home_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomEntity.ListBean.FooterDataBean item) {
        // convert only forwards, so a subclass can override bindFooterItem.
        bindFooterItem(helper, item);
    }

    protected void bindFooterItem(BaseViewHolder helper, BottomEntity.ListBean.FooterDataBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView textView = helper.getView(R.id.tv_name);

        textView.setText(item.getTitle());
        // icon_true 0 picks the resources ending in "s" and app_home_color; any other value picks
        // the "n" set and app_text_bold. For example, href "cart" shows fours with icon_true 0 and
        // fourn with 1.
        if (item.getIcon_true() == 0) {
            // An href outside these six leaves the ImageView with whatever image the recycled
            // holder had, though the text colour is still set. href must be non-null, because
            // switching on a null string throws.
            switch (item.getHref()) {
                case "home":
                    imageView.setImageResource(R.mipmap.ones);
                    break;
                case "category_list":
                    imageView.setImageResource(R.mipmap.twos);
                    break;
                case "cart":
                    imageView.setImageResource(R.mipmap.fours);
                    break;
                case "mine":
                    imageView.setImageResource(R.mipmap.mys);
                    break;
                case "store":
                    imageView.setImageResource(R.mipmap.ic_h_interests);
                    break;
                case "store_home":
                    imageView.setImageResource(R.mipmap.ic_h_shop_homes);
                    break;

            }
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_home_color));
        } else {
            switch (item.getHref()) {
                case "home":
                    imageView.setImageResource(R.mipmap.onen);
                    break;
                case "category_list":
                    imageView.setImageResource(R.mipmap.twon);
                    break;
                case "cart":
                    imageView.setImageResource(R.mipmap.fourn);
                    break;
                case "mine":
                    imageView.setImageResource(R.mipmap.myn);
                    break;
                case "store":
                    imageView.setImageResource(R.mipmap.ic_h_interestn);
                    break;
                case "store_home":
                    imageView.setImageResource(R.mipmap.ic_h_shop_homen);
                    break;
            }
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_bold));
        }
    }

}
