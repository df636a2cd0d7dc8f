/*
 * Shows a goods item's on-shelf or off-shelf state as an icon-and-text button and toggles that
 * state through the view model on click. The label is redrawn from the entity's shelf_state both
 * at bind time and after a successful toggle, and the handler writes the state returned by the
 * model back into the entity first. The context must be both a BaseActivity and a LifecycleOwner,
 * since the click code casts it to each.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.entity.SimpleModelLiveDataMsg;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ShelfButton extends BaseOperateItem {
    private View button;

    public ShelfButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        button = inflater.inflate(R.layout.goods_detail_bottom_text_btn, container, false);
        return button;
    }

    @Override
    protected void bindData() {
        updateShelfState();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity activity = (BaseActivity) context;
                activity.showProgress(0);
                // Sends the current state; the model picks the endpoint from it and answers with
                // the opposite state, for example "41002" in and 41001 out, or -1 on failure. Each
                // click observes a fresh LiveData.
                viewModel.updateShelfState(entity.getList().getDetail().getId(), entity.getList().getDetail().getShelf_state())
                        .observe((LifecycleOwner) context, new Observer() {
                            @Override
                            public void onChanged(@Nullable Object o) {
                                handleResult((SimpleModelLiveDataMsg) o);
                            }

                            public void handleResult(@Nullable SimpleModelLiveDataMsg msg) {
                                activity.dismissProgress();
                                // On -1 the entity and label stay as they were, but the progress
                                // is still dismissed and the server's hint is shown in every case.
                                switch (msg.getMsg()) {
                                    case -1:
                                        break;
                                    default:
                                        entity.getList().getDetail().setShelf_state(String.valueOf(msg.getMsg()));
                                        updateShelfState();
                                        break;
                                }
                                ActivityUtils.showMessage(context, msg.getHint());
                            }
                        });
            }
        });
    }

    private void updateShelfState() {
        TextView tv = button.findViewById(R.id.tv);
        ImageView img = button.findViewById(R.id.img);
        // Only "41001" and "41002" change the look; any other state leaves the layout's defaults
        // or the previous label in place.
        if ("41001".equals(entity.getList().getDetail().getShelf_state())) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.app_text_color_333333));
            img.setImageResource(R.mipmap.ic_h_the_shelves);
            tv.setText("下架");
        } else if ("41002".equals(entity.getList().getDetail().getShelf_state())) {
            tv.setTextColor(Color.parseColor("#FF3742"));
            img.setImageResource(R.mipmap.ic_h_shelves);
            tv.setText("上架");
        }
    }
}
