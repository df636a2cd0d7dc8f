/*
 * Holds typed references to the views of a layout with a rating bar, a radio group, a refresh
 * layout and a list, so callers reach them as fields instead of looking them up by id. The class
 * is abstract: a subclass maps the inflated hierarchy into an array and passes each view to the
 * protected constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding and then assigns each final field once.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class CommentListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView includeDataNull;
  @NonNull
  public final android.support.v7.widget.RecyclerView list;
  @NonNull
  public final android.widget.LinearLayout llTopData;
  @NonNull
  public final android.widget.RatingBar rating;
  @NonNull
  public final android.widget.TextView ratingDesc;
  @NonNull
  public final android.widget.RadioButton rbAll;
  @NonNull
  public final android.widget.RadioButton rbWithExtraComment;
  @NonNull
  public final android.widget.RadioButton rbWithImage;
  @NonNull
  public final org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout;
  @NonNull
  public final android.widget.RadioGroup rgType;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  /**
   * Parameter order must match the order of the subclass's casts; two TextViews and three
   * RadioButtons share types, so a swap would still compile but bind the wrong view.
   */
  protected CommentListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.TextView includeDataNull
    , android.support.v7.widget.RecyclerView list
    , android.widget.LinearLayout llTopData
    , android.widget.RatingBar rating
    , android.widget.TextView ratingDesc
    , android.widget.RadioButton rbAll
    , android.widget.RadioButton rbWithExtraComment
    , android.widget.RadioButton rbWithImage
    , org.dalvonia.viewlibrary.refresh.RefreshLayout refreshLayout
    , android.widget.RadioGroup rgType
    , android.support.v7.widget.Toolbar toolbar
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.includeDataNull = includeDataNull;
    this.list = list;
    this.llTopData = llTopData;
    this.rating = rating;
    this.ratingDesc = ratingDesc;
    this.rbAll = rbAll;
    this.rbWithExtraComment = rbWithExtraComment;
    this.rbWithImage = rbWithImage;
    this.refreshLayout = refreshLayout;
    this.rgType = rgType;
    this.toolbar = toolbar;
  }


}
