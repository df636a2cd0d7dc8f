/*
 * Renders the refund log of an after-sale request: each entry shows its time, a coloured remark,
 * an optional explanation and a four-column grid of images. Each bound row builds its own inner
 * adapter over that entry's image list; tapping an image opens PreviewImageActivity with the whole
 * list and the tapped position. The imageAdapter field is overwritten on every bind, so it holds
 * only the adapter of the row bound last.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.AfterTheDetailsEntity;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class AfterTheDetailsAdapter extends BaseQuickAdapter<AfterTheDetailsEntity.ListBean.RefundLogBean, BaseViewHolder> {

    /**
     * Each row's RecyclerView keeps its own inner adapter; this field only points at the latest
     * one.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter = null;  //内层Adapter

    @Override
    protected void convert(BaseViewHolder holder, AfterTheDetailsEntity.ListBean.RefundLogBean item) {
        convertRefundLog(holder, item);
    }

    public AfterTheDetailsAdapter(List list) {
        super(R.layout.rv_after_the_details_item, list);
    }

    protected void convertRefundLog(final BaseViewHolder helper, final AfterTheDetailsEntity.ListBean.RefundLogBean item) {

        TextView tv_explain = helper.getView(R.id.tv_explain);
        RecyclerView rv_img = helper.getView(R.id.rv_img);

        // The server sends line breaks as the two characters backslash and n; they become real
        // newlines here. getExplain must not be null.
        tv_explain.setText(item.getExplain().replace("\\n", "\n"));
        // An empty explanation hides the view so the row has no blank gap.
        tv_explain.setVisibility(item.getExplain().equals("") ? View.GONE : View.VISIBLE);

        // Color.parseColor throws IllegalArgumentException if the remark colour string cannot be
        // parsed.
        helper.setText(R.id.tv_created_at, item.getCreated_at())
                .setText(R.id.tv_remark, item.getRemark())
                .setTextColor(R.id.tv_remark, Color.parseColor(item.getRemarkColor()));


        rv_img.setLayoutManager(new GridLayoutManager(mContext, 4));

        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.after_sale_image_item, item.getImg()) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                convertImage(holder, item);
            }

            protected void convertImage(final BaseViewHolder helper, String path) {
                // Images in the log are read-only, so the delete icon is always hidden.
                helper.getView(R.id.ivDelete).setVisibility(View.GONE);
                ImageLoader.getInstance().load((ImageView) helper.getView(R.id.imageview_item), path);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PreviewImageActivity.class);
                        Bundle bundle = new Bundle();
                        // item here is the outer refund entry, not the image path; its list must
                        // really be an ArrayList or the cast fails.
                        bundle.putStringArrayList("list", (ArrayList<String>) item.getImg());
                        bundle.putInt("position", helper.getLayoutPosition());
                        bundle.putString("flag", "flagtwo");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        };

        rv_img.setAdapter(imageAdapter);
    }
}
