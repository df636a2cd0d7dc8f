/*
 * Stores view references for a concrete binding, which finds the views and passes them through the
 * protected constructor. The screen's code then reads them as final public fields. Nothing here
 * observes data or rebinds, so each reference is fixed once ViewDataBinding's constructor has run.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds the views of the message centre: one row, icon and count per message category.
 */
public abstract class MineBinding extends ViewDataBinding {
  /**
   * bargain, charge, group and mailProperty are RelativeLayouts, like the rl-prefixed fields and
   * top, eleven in all. Only argument position tells them apart.
   */
  @NonNull
  public final RelativeLayout bargain;

  @NonNull
  public final RelativeLayout charge;

  @NonNull
  public final RelativeLayout group;

  /**
   * This and the next nine fields are all ImageViews and sit as ten consecutive parameters, so an
   * argument shifted among them still compiles.
   */
  @NonNull
  public final ImageView ivChatOnline1;

  @NonNull
  public final ImageView ivChatOnline11;

  @NonNull
  public final ImageView ivChatOnline111;

  @NonNull
  public final ImageView ivMyBargainMessage;

  @NonNull
  public final ImageView ivMyChargeMessage;

  @NonNull
  public final ImageView ivMyGroupMessage;

  @NonNull
  public final ImageView ivMyPropertyMessage;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSystem;

  /**
   * Typed as plain View, so the argument may be any view subtype.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llShowStatus;

  @NonNull
  public final RelativeLayout mailProperty;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final RelativeLayout rlLogistics;

  @NonNull
  public final RelativeLayout rlOnline;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSystem;

  /**
   * scrollView and toolbar are the only fields of their types, so a misplaced argument at either
   * position fails to compile rather than binding the wrong view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout top;

  /**
   * The eleven TextViews from here to tvSystem close the parameter list, in the same name order as
   * the fields.
   */
  @NonNull
  public final TextView tvBargainMsg;

  @NonNull
  public final TextView tvChargeMsg;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSystem;

  /**
   * Parameters follow the fields' alphabetical name order, not their order on screen. A subclass
   * must pass its views in exactly this sequence, because many neighbours share a type and a swap
   * would bind one name to another's view.
   */
  protected MineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    RelativeLayout bargain, RelativeLayout charge, RelativeLayout group, ImageView ivChatOnline1,
    ImageView ivChatOnline11, ImageView ivChatOnline111, ImageView ivMyBargainMessage,
    ImageView ivMyChargeMessage, ImageView ivMyGroupMessage, ImageView ivMyPropertyMessage,
    ImageView ivOnline, ImageView ivService, ImageView ivSystem, View line, LinearLayout llService,
    LinearLayout llShowStatus, RelativeLayout mailProperty, RelativeLayout rlFans,
    RelativeLayout rlGoods, RelativeLayout rlLogistics, RelativeLayout rlOnline,
    RelativeLayout rlService, RelativeLayout rlSystem, ScrollView scrollView, Toolbar toolbar,
    RelativeLayout top, TextView tvBargainMsg, TextView tvChargeMsg, TextView tvFans,
    TextView tvGoods, TextView tvGroup, TextView tvLogistics, TextView tvName, TextView tvOnline,
    TextView tvProperty, TextView tvService, TextView tvSystem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bargain = bargain;
    this.charge = charge;
    this.group = group;
    this.ivChatOnline1 = ivChatOnline1;
    this.ivChatOnline11 = ivChatOnline11;
    this.ivChatOnline111 = ivChatOnline111;
    this.ivMyBargainMessage = ivMyBargainMessage;
    this.ivMyChargeMessage = ivMyChargeMessage;
    this.ivMyGroupMessage = ivMyGroupMessage;
    this.ivMyPropertyMessage = ivMyPropertyMessage;
    this.ivOnline = ivOnline;
    this.ivService = ivService;
    this.ivSystem = ivSystem;
    this.line = line;
    this.llService = llService;
    this.llShowStatus = llShowStatus;
    this.mailProperty = mailProperty;
    this.rlFans = rlFans;
    this.rlGoods = rlGoods;
    this.rlLogistics = rlLogistics;
    this.rlOnline = rlOnline;
    this.rlService = rlService;
    this.rlSystem = rlSystem;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.top = top;
    this.tvBargainMsg = tvBargainMsg;
    this.tvChargeMsg = tvChargeMsg;
    this.tvFans = tvFans;
    this.tvGoods = tvGoods;
    this.tvGroup = tvGroup;
    this.tvLogistics = tvLogistics;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvProperty = tvProperty;
    this.tvService = tvService;
    this.tvSystem = tvSystem;
  }
}
