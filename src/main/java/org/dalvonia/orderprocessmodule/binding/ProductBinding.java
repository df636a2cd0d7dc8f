/*
 * Exposes the eight views of a product layout, including a BannerView, a share icon and its
 * container, and several TextViews, as final public fields. The protected constructor lets a
 * subclass pass in the views it mapped; it calls ViewDataBinding with the binding component, root
 * and field count, then assigns each field once.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class ProductBinding extends ViewDataBinding {
  @NonNull
  public final org.dalvonia.viewlibrary.banner.BannerView banner;
  @NonNull
  public final android.widget.ImageView imageShare;
  @NonNull
  public final android.widget.LinearLayout llShare;
  @NonNull
  public final android.widget.TextView tvEarnMoney;
  @NonNull
  public final android.widget.TextView tvIndex;
  @NonNull
  public final android.widget.TextView tvPrice;
  @NonNull
  public final android.widget.TextView tvStock;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * The five TextView parameters sit in a row, so their order must match the subclass's casts
   * exactly.
   */
  protected ProductBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , org.dalvonia.viewlibrary.banner.BannerView banner
    , android.widget.ImageView imageShare
    , android.widget.LinearLayout llShare
    , android.widget.TextView tvEarnMoney
    , android.widget.TextView tvIndex
    , android.widget.TextView tvPrice
    , android.widget.TextView tvStock
    , android.widget.TextView tvTitle
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.banner = banner;
    this.imageShare = imageShare;
    this.llShare = llShare;
    this.tvEarnMoney = tvEarnMoney;
    this.tvIndex = tvIndex;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
    this.tvTitle = tvTitle;
  }


}
