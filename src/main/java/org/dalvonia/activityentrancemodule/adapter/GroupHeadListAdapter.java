/*
 * Binds a list of head image URLs: each row loads its URL into the head image, and only the first
 * row shows the leader mark.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class GroupHeadListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public GroupHeadListAdapter(@Nullable List<String> data) {
        super(R.layout.rv_group_detail_head_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHead(helper,item);
    }

    protected void bindHead(BaseViewHolder baseViewHolder, String item){
        // Position 0 shows the mark and every other position hides it, so a recycled holder does
        // not keep it.
        baseViewHolder.setVisible(R.id.img_group_leader,baseViewHolder.getLayoutPosition()==0);
        ImageLoader.getInstance().load((ImageView) baseViewHolder.getView(R.id.head),item);
    }
}
