/*
 * Each SectionDatasBean row has a view type that picks its binder in convert. Its layout type
 * string picks its width on the grid, through the span lookup installed in
 * onAttachedToRecyclerView. Carousel and scroll rows read their whole parent section, while a
 * plain tile binds only itself. All three build the image list of the section and pass it, with a
 * position, to openLink, which stops when the item has no href model. compactLayout is the
 * adapter's only mutable state, and changing it rebinds every row so the line heights follow.
 */
package org.dalvonia.appcoremodule.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.dialog.LinkParams;
import org.dalvonia.appcoremodule.dialog.NavigationRouter;
import org.dalvonia.appcoremodule.entity.HomeEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.BannerImageLoader;

/**
 * Rows of the home feed on a 60-span grid. carousel, scroll and activityTwelve rows hold their
 * whole section; every other data row is one tile, three per line for label_three, two for
 * label_two, five for table and one otherwise. A tap routes the row's link through
 * NavigationRouter.
 */
public class HomeParentAdapter extends BaseMultiItemQuickAdapter<HomeEntity.ListBean.SectionBean.SectionDatasBean, BaseViewHolder> {

    /**
     * 60 divides exactly by 2, 3 and 5, so label_two gets 30 spans, label_three 20 and table 12.
     */
    private static final int SPAN_COUNT = 60;

    /**
     * Set for the twelve-activity style: the separator lines between sections collapse.
     */
    private boolean compactLayout = false;

    public HomeParentAdapter(@Nullable List<HomeEntity.ListBean.SectionBean.SectionDatasBean> data) {
        super(data);
        addItemType(HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_LINE, R.layout.home_item_line);
        addItemType(HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_TITLE, R.layout.home_item_title);
        addItemType(HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_CAROUSEL, R.layout.home_item_carousel);
        addItemType(HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_SCROLL, R.layout.home_item_scroll);
        addItemType(HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_TILE, R.layout.home_item_tile);
    }

    public void setCompactLayout(boolean compactLayout) {
        // Rebinds only on a real change, because notifyDataSetChanged redraws every row.
        if (this.compactLayout != compactLayout) {
            this.compactLayout = compactLayout;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for a GridLayoutManager. With any other manager, spanSizeOf
        // is never consulted.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Adapter positions count header rows, so the header count is subtracted to
                    // index mData; headers, footers and anything past the data take the full
                    // width. Example: with one header, position 3 reads mData.get(2).
                    int index = position - getHeaderLayoutCount();
                    if (index < 0 || index >= mData.size()) {
                        return SPAN_COUNT;
                    }
                    return spanSizeOf(mData.get(index).getLayoutType());
                }
            });
        }
    }

    /**
     * Example: three label_three items at 20 spans each fill one 60-span line. An unlisted layout
     * type takes all 60.
     */
    private int spanSizeOf(String layoutType) {
        switch (layoutType) {
            case "label_two":
                return SPAN_COUNT / 2;
            case "label_three":
                return SPAN_COUNT / 3;
            case "table":
                return SPAN_COUNT / 5;
            default:
                return SPAN_COUNT;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.ListBean.SectionBean.SectionDatasBean item) {
        // The view type, not the layout type string, chooses the binder. TYPE_TILE and any other
        // type reach bindTile.
        switch (helper.getItemViewType()) {
            case HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_LINE:
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                // The height is set on every bind, in both directions, because a recycled line
                // view keeps its last height: 10dp normally, 0 when compact.
                params.height = compactLayout ? 0 : ActivityUtils.dp2px(mContext, 10);
                helper.itemView.setLayoutParams(params);
                break;
            case HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_TITLE:
                helper.setText(R.id.tv_title, item.getParent().getSection_title());
                break;
            case HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_CAROUSEL:
                // Carousel and scroll rows bind from the parent section, so one row presents every
                // item of that section.
                bindCarousel(helper, item.getParent());
                break;
            case HomeEntity.ListBean.SectionBean.SectionDatasBean.TYPE_SCROLL:
                bindScroll(helper, item.getParent());
                break;
            default:
                bindTile(helper, item);
                break;
        }
    }

    private void bindCarousel(BaseViewHolder helper, final HomeEntity.ListBean.SectionBean section) {
        // The same list feeds the banner and is captured by the click listener, so a banner index
        // maps to the same entry in both.
        final ArrayList<String> images = imagesOf(section);
        Banner banner = helper.getView(R.id.banner);
        banner.setImages(images)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner counts from 1.
                        openLink(section.getSection_datas().get(position - 1), images, position - 1);
                    }
                })
                .start();
    }

    private void bindScroll(BaseViewHolder helper, final HomeEntity.ListBean.SectionBean section) {
        RecyclerView list = helper.getView(R.id.rv_list);
        // A fresh layout manager and adapter are created on each bind, so a recycled row never
        // shows the previous section's items.
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<String> images = imagesOf(section);
        BaseQuickAdapter<HomeEntity.ListBean.SectionBean.SectionDatasBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HomeEntity.ListBean.SectionBean.SectionDatasBean, BaseViewHolder>(R.layout.home_item_scroll_tile, section.getSection_datas()) {
                    @Override
                    protected void convert(final BaseViewHolder holder, final HomeEntity.ListBean.SectionBean.SectionDatasBean data) {
                        fillTile(holder, data);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index is read at click time from the horizontal list. It
                                // indexes images because both follow getSection_datas order.
                                int index = holder.getLayoutPosition();
                                openLink(data, images, index);
                            }
                        });
                    }
                };
        list.setAdapter(adapter);
    }

    private void bindTile(BaseViewHolder helper, final HomeEntity.ListBean.SectionBean.SectionDatasBean item) {
        fillTile(helper, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image list is rebuilt on each tap, and getPos is the position inside it, so
                // pos must be the item's index in its parent's section_datas.
                openLink(item, imagesOf(item.getParent()), item.getPos());
            }
        });
    }

    private void fillTile(BaseViewHolder helper, HomeEntity.ListBean.SectionBean.SectionDatasBean item) {
        // Visibility checks the raw title and price, so an empty price hides the view even though
        // its text would be the ¥ sign alone.
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), item.getImg());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setVisible(R.id.tv_price, !TextUtils.isEmpty(item.getPrice()));
    }

    private ArrayList<String> imagesOf(HomeEntity.ListBean.SectionBean section) {
        // One entry per section item, in order and including empty image strings, so list
        // positions match section_datas indexes.
        ArrayList<String> images = new ArrayList<>();
        for (HomeEntity.ListBean.SectionBean.SectionDatasBean data : section.getSection_datas()) {
            images.add(data.getImg());
        }
        return images;
    }

    private void openLink(HomeEntity.ListBean.SectionBean.SectionDatasBean data, ArrayList<String> images, int position) {
        // A tap on an item without an href model does nothing.
        if (data.getHref_model() == null) {
            return;
        }
        // LinkParams joins the item's id and link with the section's images and the tapped
        // position for the router.
        NavigationRouter.route(mContext, new LinkParams(data.getData_id(), data.getHref_model(), data.getHref(), images, position));
    }
}
