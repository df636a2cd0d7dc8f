/*
 * Abstract binding holding thirteen views of a search layout: five text views, a SingleLineInput,
 * a back image view, two linear layouts, two frame layouts, a RefreshLayout and a RecyclerView.
 * The constructor forwards the component, root and field count to ViewDataBinding and then stores
 * each view in a public final field, set once and never reassigned.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final SingleLineInput edittext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final LinearLayout llSortContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RefreshLayout swipe;

  @NonNull
  public final TextView tvCollect;

  /**
   * collectSortContainer and saleSortContainer are FrameLayouts, separate fields from the
   * tvCollect and tvSale text views.
   */
  @NonNull
  public final FrameLayout collectSortContainer;

  @NonNull
  public final TextView tvHideDeleteTitle;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final FrameLayout saleSortContainer;

  @NonNull
  public final TextView tvUniversalSort;

  /**
   * Parameter order decides which view each field gets; it differs from the id slot order in
   * SearchBindingImpl, which reorders its array to match.
   */
  protected SearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    TextView btnSearch, SingleLineInput edittext, ImageView ivBack, LinearLayout lineTop,
    LinearLayout llSortContainer, RecyclerView rvList, RefreshLayout swipe, TextView tvCollect,
    FrameLayout collectSortContainer, TextView tvHideDeleteTitle, TextView tvSale,
    FrameLayout saleSortContainer, TextView tvUniversalSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.edittext = edittext;
    this.ivBack = ivBack;
    this.lineTop = lineTop;
    this.llSortContainer = llSortContainer;
    this.rvList = rvList;
    this.swipe = swipe;
    this.tvCollect = tvCollect;
    this.collectSortContainer = collectSortContainer;
    this.tvHideDeleteTitle = tvHideDeleteTitle;
    this.tvSale = tvSale;
    this.saleSortContainer = saleSortContainer;
    this.tvUniversalSort = tvUniversalSort;
  }
}
