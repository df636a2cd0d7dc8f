/*
 * Binds a list of image URLs into a grid through BaseQuickAdapter. Each non-empty URL is loaded
 * into the item's image view, and a click opens PreviewImageActivity at that image. getItemCount
 * rewrites the shared data list before it counts, so empty strings act as blank spacer cells.
 * Those spacers are skipped when the preview list and the preview start index are built.
 */
package org.dalvonia.utilsactivitylibrary.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class NineGridImageAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    public NineGridImageAdapter(List data) {
        super(R.layout.nine_grid__iamge_item, data);
    }

    @Override
    public int getItemCount() {
        // List.remove(Object) drops only the first empty string, which keeps repeated count calls
        // stable. For example, [a,b,c,d] becomes [a,b,"",c,d]. On the next call that shrinks back
        // to four entries and is padded again to five.
        mData.remove("");
        if (mData.size() == 4) mData.add(2, "");//四张图时插入空位，使图片排成两行两列
        return super.getItemCount();
    }

    protected void bindItem(final BaseViewHolder holder, final String url) {

        ImageView imageView = holder.getView(R.id.image);
        if (url.length() != 0) {
            ImageLoader.getInstance().load(imageView, url);
        }

        int pxLineMargin = ActivityUtils.dp2px(mContext, 5f);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.convertView.getLayoutParams();

        // Positions above 2 get a 5dp top margin and the first three get zero. Both branches set
        // the value because a recycled item view keeps whatever margin it was last given.
        if (holder.getAdapterPosition() > 2) {
            params.topMargin = pxLineMargin;
        } else {
            params.topMargin = 0;
        }

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (url.length() == 0) return;

                int position = holder.getLayoutPosition();
                ArrayList<String> list = new ArrayList<String>();

                // Counts the spacer cells before the clicked position so the index matches the
                // compacted list. For example, clicking d at position 4 in [a,b,"",c,d] gives
                // 4-1=3, which is d's index in [a,b,c,d].
                int nullCount = 0;

                for (int i = 0; i < mData.size(); i++) {

                    String url = (String) mData.get(i);

                    if (url.length() == 0) {
                        if (position > i) nullCount++;
                    } else {
                        list.add(url);
                    }
                }

                Intent intent = new Intent(mContext, PreviewImageActivity.class);

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list", list);
                bundle.putInt("position", position - nullCount);
                bundle.putString("flag", "flagtwo");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
