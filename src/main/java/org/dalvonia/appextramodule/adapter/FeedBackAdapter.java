/*
 * Binds each outer row of the feedback form, whose item is a list of sections, to a nested
 * vertical RecyclerView run by FeedBackItemAdapter. The row's layout position is passed along so
 * inner rows know their outer index.
 */
package org.dalvonia.appextramodule.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.FeedBackEntity;

public class FeedBackAdapter extends BaseQuickAdapter {
    private FeedBackItemAdapter itemAdapter = null;//意见反馈的子项适配器

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSections(helper, (List<FeedBackEntity.ListBean.SectionBean>) item);
    }

    public FeedBackAdapter(List data) {
        super(R.layout.feedback_item, data);
    }

    /**
     * 初始化意见反馈添加组件
     */
    protected void bindSections(BaseViewHolder helper, List<FeedBackEntity.ListBean.SectionBean> list) {
        RecyclerView rv_view = helper.getView(R.id.rv_view);
        rv_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The field is replaced on every bind, so it holds only the inner adapter of the most
        // recently bound row. The layout position given here becomes that adapter's
        // sectionPosition.
        itemAdapter = new FeedBackItemAdapter(list, helper.getLayoutPosition());
        rv_view.setAdapter(itemAdapter);
    }
}
