/*
 * Displays a grid of image paths or URLs, each with a delete icon and a tap-to-preview action.
 * Deleting an image first posts an EventBus event to the screen named by source, then removes the
 * item from the adapter's own list. Tapping an image opens PreviewImageActivity on the whole
 * current list, at that image's index.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.event.FilterOptionBean;
import org.dalvonia.merchantmodule.event.SortOptionBean;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class GetImageAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Only forwarded: both indexes go unchanged into every delete event, so the event says which
     * section and row of the host screen this image list belongs to.
     */
    private int sectionIndex, rowIndex;
    /**
     * Chooses the event class posted on delete. A value other than the two checked posts nothing,
     * yet the image is still removed locally.
     */
    private String source;

    GetImageAdapter(Context context, List<String> data, int sectionIndex, int rowIndex, String source) {
        super(R.layout.listview_image_item, data);
        this.context = context;
        this.source = source;
        this.sectionIndex = sectionIndex;
        this.rowIndex = rowIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String) item);
    }

    /**
     * 显示图片，处理删除和预览点击
     */
    protected void bindImage( final BaseViewHolder holder, final String str) {

        ImageView close = holder.getView(R.id.ivDelete);
        ImageView image = (ImageView) holder.getView(R.id.imageview_item);
        ImageLoader.getInstance().load(image, str);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 通知来源页面图片已删除
                if (source.equals("addProduct")) {
                    // Posted before remove so that getAdapterPosition still gives the deleted
                    // image's index. For example, tapping delete on the third image sends 2.
                    EventBus.getDefault().post(new FilterOptionBean(2, "", sectionIndex, rowIndex, holder.getAdapterPosition()));
                }
                if (source.equals("addProductItem")) {
                    EventBus.getDefault().post(new SortOptionBean(2, "", sectionIndex, rowIndex, holder.getAdapterPosition()));
                }
                remove(holder.getAdapterPosition());
                // Rebinds every row so the remaining holders pick up their shifted positions.
                notifyDataSetChanged();
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreviewImageActivity.class);
                Bundle bundle = new Bundle();
                // The full current list, after any deletions, is handed over so the preview can
                // page through all of it.
                bundle.putStringArrayList("list", (ArrayList<String>) getData());
                bundle.putInt("position", holder.getAdapterPosition());
                bundle.putString("flag", "flagtwo");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
