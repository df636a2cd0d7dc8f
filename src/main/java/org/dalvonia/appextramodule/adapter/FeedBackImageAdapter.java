/*
 * Shows one horizontal strip of feedback image URLs. Each cell loads its image, and its delete
 * icon posts a PageQuery event carrying the section, item and image positions. Tapping the cell
 * opens PreviewImageActivity with the whole list and the tapped index. sectionPosition and
 * itemPosition are fixed at construction and identify the form entry that owns the images.
 */
package org.dalvonia.appextramodule.adapter;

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
import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.model.PageQuery;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class FeedBackImageAdapter extends BaseQuickAdapter {
    private Context context;
    private int sectionPosition;
    private int itemPosition;
    private String tag;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String) item);
    }

    FeedBackImageAdapter(Context context, List<String> imageUrls, int sectionPosition, int itemPosition, String tag) {
        super(R.layout.feed_back_image_item, imageUrls);
        this.context = context;
        this.tag = tag;
        this.sectionPosition = sectionPosition;
        this.itemPosition = itemPosition;
    }

    protected void bindImage(final BaseViewHolder helper, String imageUrl) {
        ImageView img = helper.getView(R.id.ivDelete);
        ImageView feedback = (ImageView) helper.getView(R.id.imageview_item);
        ImageLoader.getInstance().load(feedback, imageUrl);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries sectionPosition, itemPosition and the current adapter
                // position. The removal notification follows, and this method itself leaves the
                // data list unchanged.
                EventBus.getDefault().post(new PageQuery(3, "", sectionPosition, itemPosition, helper.getAdapterPosition()));
                notifyItemRemoved(helper.getLayoutPosition());
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewImageActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires the list given to the constructor to be an ArrayList;
                // otherwise the tap throws ClassCastException.
                bundle.putStringArrayList("list", (ArrayList<String>) getData());
                // The adapter position is read at tap time, so it reflects any removals made since
                // binding.
                bundle.putInt("position", helper.getAdapterPosition());
                bundle.putString("flag","flagtwo");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
