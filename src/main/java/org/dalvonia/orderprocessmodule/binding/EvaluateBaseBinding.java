/*
 * Holds final, typed references to the fifteen views of an evaluation screen so code can reach
 * them directly. They are three rating bars, six text views, a check box, an edit field, an image,
 * a list, a relative layout and a toolbar. A subclass maps the layout and passes each view to the
 * constructor, which stores it once. ViewDataBinding keeps the root and the observed-field count.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EvaluateBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox ckHideName;
    @NonNull
    public final EditText et;
    @NonNull
    public final ImageView goodsImg;
    /**
     * Each RatingBar has a matching description TextView. They are stored independently, so
     * keeping a label in step with its bar is left to the code that uses the binding.
     */
    @NonNull
    public final RatingBar ratingDesc;
    @NonNull
    public final RatingBar ratingLogistics;
    @NonNull
    public final RatingBar ratingServiceAttitude;
    @NonNull
    public final RelativeLayout relTop;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCurNum;
    @NonNull
    public final TextView tvHideNameDesc;
    @NonNull
    public final TextView tvRatingDesc;
    @NonNull
    public final TextView tvRatingLogisticsDesc;
    @NonNull
    public final TextView tvRatingServiceDesc;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters follow alphabetical field-name order, and the subclass's casts must follow the
     * same order. With three RatingBar and six TextView parameters, a slip in order still
     * compiles.
     */
    protected EvaluateBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CheckBox ckHideName
            , EditText et
            , ImageView goodsImg
            , RatingBar ratingDesc
            , RatingBar ratingLogistics
            , RatingBar ratingServiceAttitude
            , RelativeLayout relTop
            , RecyclerView rvView
            , Toolbar toolbar
            , TextView tvCurNum
            , TextView tvHideNameDesc
            , TextView tvRatingDesc
            , TextView tvRatingLogisticsDesc
            , TextView tvRatingServiceDesc
            , TextView tvSubmit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ckHideName = ckHideName;
        this.et = et;
        this.goodsImg = goodsImg;
        this.ratingDesc = ratingDesc;
        this.ratingLogistics = ratingLogistics;
        this.ratingServiceAttitude = ratingServiceAttitude;
        this.relTop = relTop;
        this.rvView = rvView;
        this.toolbar = toolbar;
        this.tvCurNum = tvCurNum;
        this.tvHideNameDesc = tvHideNameDesc;
        this.tvRatingDesc = tvRatingDesc;
        this.tvRatingLogisticsDesc = tvRatingLogisticsDesc;
        this.tvRatingServiceDesc = tvRatingServiceDesc;
        this.tvSubmit = tvSubmit;
    }

}
