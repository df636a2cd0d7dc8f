/*
 * Gives goods-detail sections a shared way to build their own view and insert it into a parent. A
 * caller constructs a subclass and calls attach. attach records the container before createView,
 * so subclasses can inflate against it. It then adds the returned view and only after that calls
 * bindData. removeView undoes the insertion and relies on attach having run.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.model.DynamicViewModel;

public abstract class BaseDynamicView {
    private View rootView;
    protected LayoutInflater inflater;
    protected Context context;
    protected DynamicViewModel viewModel;
    protected ViewGroup container;  //绑定的父布局容器
    protected GoodsDetailEntity entity;

    public BaseDynamicView(Context context, GoodsDetailEntity entity){
        this.context = context;
        this.entity = entity;
        // The context must be a FragmentActivity. The model is activity-scoped, so every section
        // on the same activity shares one DynamicViewModel.
        this.viewModel = ViewModelProviders.of((FragmentActivity)this.context).get(DynamicViewModel.class);
        this.inflater = LayoutInflater.from(this.context);
    }

    public abstract View createView();

    protected abstract void bindData();

    public void removeView(){
        container.removeView(rootView);
    }

    public void attach(ViewGroup container, ViewGroup.LayoutParams params, int index){
        this.container = container;
        // Any negative index becomes -1, which addView treats as adding at the end.
        index = index < 0 ? -1 : index;
        this.rootView = createView();

        if (params == null){
            container.addView(rootView, index);
        }else {
            container.addView(rootView, index, params);
        }

        bindData();
    }
}
