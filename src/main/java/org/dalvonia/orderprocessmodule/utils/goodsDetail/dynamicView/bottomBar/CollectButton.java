/*
 * Shows and toggles the collect state of the goods in a bottom-bar cell. refreshCollectState reads
 * the collect code stored on the entity detail and picks the icon and text colour from it. A click
 * submits the change through the inherited viewModel and shows progress. On a successful reply it
 * writes the returned code back into the entity and refreshes again. The entity holds the state
 * shared between clicks and redraws, and createView must set bottomView before bindData or any
 * refresh runs.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.entity.SimpleModelLiveDataMsg;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class CollectButton extends BaseOperateItem {
    private View bottomView;
    
    public CollectButton(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }
    
    @Override
    public View createView() {
        bottomView = inflater.inflate(R.layout.goods_detail_bottom_text_btn, container, false);
        return bottomView;
    }
    
    @Override
    protected void bindData() {
        refreshCollectState();
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity and also, below, a LifecycleOwner; any other
                // context makes these casts throw ClassCastException.
                BaseActivity activity = (BaseActivity) context;
                activity.showProgress(0);
                String collectTitle = null;
                // The title is sent only when the current code is "40005"; for every other code
                // the submit receives null.
                if (entity.getList().getDetail().getCollect_code().equals("40005"))
                    collectTitle = entity.getList().getDetail().getTitle();
                viewModel.submitCollect(collectTitle, entity.getList().getDetail().getId())
                        .observe((LifecycleOwner) context, new Observer<SimpleModelLiveDataMsg>() {
                            @Override
                            public void onChanged(@Nullable SimpleModelLiveDataMsg simpleModelLiveDataMsg) {
                                onMessage(simpleModelLiveDataMsg);
                            }
                            
                            public void onMessage(@Nullable SimpleModelLiveDataMsg msg) {
                                activity.dismissProgress();
                                // Progress is dismissed for every reply, but the toast, the stored
                                // code and the redraw happen only when getMsg returns 0. Any other
                                // value leaves the old state on screen.
                                if (msg.getMsg() == 0) {
                                    String hint = msg.getHint();
                                    if (hint.equals("40005")) {
                                        ActivityUtils.showToast(context, context.getString(R.string.tips_collect_cancle));
                                    } else {
                                        ActivityUtils.showToast(context, context.getString(R.string.tips_collect_confirm));
                                    }
                                    // The returned hint becomes the new collect code that the next
                                    // click and the next refresh read. For example, a hint of
                                    // "40005" gives the cancel toast and then the ic_shoucang icon
                                    // with the 333333 text colour.
                                    entity.getList().getDetail().setCollect_code(hint);
                                    refreshCollectState();
                                }
                            }
                        });
                
            }
        });
    }
    
    private void refreshCollectState() {
        TextView title = bottomView.findViewById(R.id.tv);
        ImageView img = bottomView.findViewById(R.id.img);
        if (entity.getList().getDetail().getCollect_code().equals("40005")) {
            img.setImageResource(R.mipmap.ic_shoucang);
            title.setText("");
            title.setTextColor(context.getResources().getColor(R.color.app_text_color_333333));
        } else {
            img.setImageResource(R.mipmap.ic_shoucangs);
            title.setText("");
            title.setTextColor(context.getResources().getColor(R.color.app_home_color));
        }
    }
}
