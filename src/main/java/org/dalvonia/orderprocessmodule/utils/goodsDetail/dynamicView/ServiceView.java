/*
 * Shows the goods services from the detail data as a horizontal preview of at most four entries.
 * Tapping the block opens a bottom dialog that lists every service. createView inflates the
 * binding, and bindData uses it to set up the preview and the tap handling. Each tap calls
 * showServiceDialog with the full list captured in bindData, so a new dialog is built every time.
 * The two adapters bind the same item type to different row layouts: the preview shows image and
 * title, and the dialog adds the subtitle.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.GoodsServiceBinding;
import org.dalvonia.orderprocessmodule.binding.GoodsServiceDialogBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ServiceView extends BaseDynamicView {

    /**
     * Assigned in createView; bindData needs it to be set.
     */
    private GoodsServiceBinding serviceBinding;

    public ServiceView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        serviceBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_detail_service_layout, container, false);
        return serviceBinding.getRoot();
    }

    @Override
    public void bindData() {
        // Horizontal orientation lays the preview out as one row.
        serviceBinding.rvService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        List<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean> services = entity.getList().getDetail().getGoods_service();
        List<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean> previewServices = new ArrayList<>();
        // Only the first four services are copied into the preview, e.g. six services show indexes
        // 0 to 3 and three show all three. Copying means the adapter does not hold a subList view
        // backed by the entity's list.
        if (services.size() > 4) {
            previewServices.addAll(services.subList(0, 4));
        } else {
            previewServices.addAll(services);
        }
        serviceBinding.rvService.setAdapter(new ServicePreviewAdapter(previewServices));
        serviceBinding.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the full list, not the trimmed preview.
                showServiceDialog(services);
            }
        });
        // The RecyclerView takes touches for itself, so without this a tap on the preview would
        // not reach llService. Only a single tap triggers the click; every event is passed on
        // (returns false) so the list can still scroll and fling.
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // performClick goes through llService's own listener, so a tap on the preview
                // opens the same dialog as a tap elsewhere on the block.
                serviceBinding.llService.performClick();
                return true;
            }
        });
        serviceBinding.rvService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is ignored here; only the return value below decides
                // whether the list keeps the event.
                tapDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Builds and shows a new bottom dialog listing every given service, and returns without
     * showing anything if the dialog has no window.
     */
    private void showServiceDialog(List<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean> list) {

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent window background lets the content layout draw its own edges, and bottom
        // gravity anchors the dialog to the screen's bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // Inflated with no parent because the layout params are given to setContentView next.
        GoodsServiceDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_goods_service, null, false);

        // Width is set to the full screen width from ActivityUtils; height wraps the list.
        dialog.setContentView(dialogBinding.getRoot(), new ViewGroup.LayoutParams(ActivityUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));

        dialogBinding.rvService.setLayoutManager(new LinearLayoutManager(context));
        dialogBinding.rvService.setAdapter(new ServiceDialogAdapter(list));
        dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is the only dismiss path set here.
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Preview row adapter: fills iv_img and tv_title for each service.
     */
    private static class ServicePreviewAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean, BaseViewHolder> {


        public ServicePreviewAdapter(@Nullable List<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean> data) {
            super(R.layout.rv_dialog_goods_service_detail_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean item) {
            // The image source is the service's img value, loaded through the shared ImageLoader
            // instance.
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img),item.getImg());
            helper.setText(R.id.tv_title, item.getTitile());
        }
    }

    /**
     * Dialog row adapter: fills the title, the subtitle in tv_titlef and the image.
     */
    private static class ServiceDialogAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean, BaseViewHolder> {


        public ServiceDialogAdapter(@Nullable List<GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean> data) {
            super(R.layout.rv_dialog_goods_service_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.GoodsServiceBean item) {
            helper.setText(R.id.tv_title,item.getTitile())
                    .setText(R.id.tv_titlef,item.getSub_title());
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img),item.getImg());
        }
    }
}
