/*
 * Shows each material post with author name, avatar, text and a three-column image grid.
 * Long-pressing the text floats a copy icon centered just above it, and tapping that icon copies
 * the text. The one-key-save button copies the text and passes the post's non-empty image URLs,
 * with the adapter's product share info, to ShareImageSaver with the save flag true. The share
 * button does the same without copying and with the flag false.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsMaterialEntity;
import org.dalvonia.orderprocessmodule.utils.share.image.ShareImageSaver;
import org.dalvonia.utilsactivitylibrary.image.NineGridImageAdapter;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class GoodsMaterialAdapter extends BaseQuickAdapter<GoodsMaterialEntity.ListBean.DatasBean, BaseViewHolder> {
    /**
     * Product share info fixed at construction and shared by every row; read only in
     * shareMaterial.
     */
    private GoodsMaterialEntity.ListBean.ShareInfoBean shareInfo;

    /**
     * Context given by the caller. It is used for layout managers, the copy popup, copying text
     * and the image saver.
     */
    private Context context = null;

    public GoodsMaterialAdapter(Context context, List<GoodsMaterialEntity.ListBean.DatasBean> data, GoodsMaterialEntity.ListBean.ShareInfoBean shareInfoBean) {
        super(R.layout.material_detail_list_item, data);
        this.context = context;
        shareInfo = shareInfoBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsMaterialEntity.ListBean.DatasBean item) {
        bindMaterial(helper, item);
    }

    protected void bindMaterial(final BaseViewHolder holder, final GoodsMaterialEntity.ListBean.DatasBean material) {
        final TextView tvContent = holder.getView(R.id.tv_content);
        holder.setText(R.id.tv_username, material.getAuthor());
        tvContent.setText(material.getContent());

        ImageLoader.getInstance().load(
                (ImageView) holder.getView(R.id.img_head),
                material.getAuthor_avatar(),
                new ImageOptions.Builder().radius(360).build());

        RecyclerView imageList = holder.getView(R.id.image_list);
        imageList.setLayoutManager(new GridLayoutManager(this.context, 3));
        imageList.setAdapter(new NineGridImageAdapter(material.getImages()));

        holder.getView(R.id.ll_one_key_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.copyText(material.getContent(), context);
                shareMaterial(material, true);
            }
        });

        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new icon and popup are made on each long press. measure(0, 0) gives the icon
                // its natural size, so it can be placed before it is shown.
                final ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.mipmap.ic_pop_copy);
                imageView.measure(0, 0);
                final PopupWindow window = new PopupWindow(imageView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                if (!window.isShowing()) {
                    // Example: text at x=100, 400 wide, top y=500, with a 60×40 icon. Then x = 100
                    // + 200 − 30 = 270 and y = 500 − 40 = 460, so the icon sits centered just
                    // above the text.
                    int centerItem = v.getWidth() / 2;
                    int offset = imageView.getMeasuredWidth() / 2;
                    int x = location[0] + centerItem - offset;
                    int y = location[1] - imageView.getMeasuredHeight();
                    window.showAtLocation(v, Gravity.NO_GRAVITY, x, y);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                            ActivityUtils.copyText(tvContent.getText().toString(), context);
                            ToastUtils.showShortToast(context, "");
                        }
                    });
                }
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });

        holder.getView(R.id.ll_shares).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMaterial(material, false);
            }
        });
    }

    private void shareMaterial(GoodsMaterialEntity.ListBean.DatasBean material, boolean isOneKeySaveImages) {
        List<String> images = new ArrayList<>();
        // Empty URLs are dropped, so ["a", "", "b"] becomes ["a", "b"].
        for (String image : material.getImages()) {
            if (image.length() == 0) continue;
            images.add(image);
        }

        // The mapping goes by the code, not by field names: name gets the picture price, code gets
        // getOprice() and content gets the share URL.
        ItemDetail itemDetail = new ItemDetail();
        itemDetail.imageUrl = shareInfo.getImg();
        itemDetail.name = shareInfo.getPicture_price();
        itemDetail.code = shareInfo.getOprice();
        itemDetail.content = shareInfo.getShareUrl();
        itemDetail.title = shareInfo.getTitle();

        // A new saver is made for each tap; the flag picks save mode (true) or share mode (false).
        new ShareImageSaver(context, isOneKeySaveImages).saveImages(images, itemDetail);
    }
}
