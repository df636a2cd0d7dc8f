/*
 * Binds news list entries to one of two row layouts chosen by item type: 444 for the single large
 * image and 555 for three small images. Title, short title, comment count and time are filled the
 * same way for both.
 */
package org.dalvonia.appextramodule.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.InformationEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class InformationAdapter extends BaseMultiItemQuickAdapter {
    /**
     * 注册不同的item layout
     */
    public InformationAdapter(List data) {
        super(data);

        //第一种类型的单大图
        addItemType(444, R.layout.rv_information_item_single_image);
        //第二种类型的三张小图
        addItemType(555, R.layout.rv_information_item_three_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNews(helper, (InformationEntity.ListBean.NewslistBean) item);
    }

    /**
     * 绑定资讯列表数据
     */
    protected void bindNews(BaseViewHolder helper, InformationEntity.ListBean.NewslistBean newslistBean) {
        helper.setText(R.id.tvTitle, newslistBean.getTitle())
                .setText(R.id.tvTitleaSsistant, newslistBean.getShort_title())
                .setText(R.id.tvComment, newslistBean.getComment_count())
                .setText(R.id.tvTime, newslistBean.getAddtime());

        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageView ivImage1 = helper.getView(R.id.ivImage1);
        ImageView ivImage2 = helper.getView(R.id.ivImage2);
        ImageView ivImage3 = helper.getView(R.id.ivImage3);
        // All four image views are looked up for every row, but each branch loads only the ones
        // its layout uses.
        if (helper.getItemViewType() == 444) {
            // Single-image rows tolerate an empty image list and then load nothing.
            if (newslistBean.getImage().size() > 0)
                ImageLoader.getInstance().load(ivImage, newslistBean.getImage().get(0));

        } else if (helper.getItemViewType() == 555) {
            // Three-image rows read indexes 0 to 2 unguarded. Such an item needs at least three
            // image URLs, or the bind throws IndexOutOfBoundsException.
            ImageLoader.getInstance().load(ivImage1, newslistBean.getImage().get(0));
            ImageLoader.getInstance().load(ivImage2, newslistBean.getImage().get(1));
            ImageLoader.getInstance().load(ivImage3, newslistBean.getImage().get(2));
        }
    }
}
