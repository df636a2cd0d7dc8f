/*
 * Binds one checkout row per store order: shop name and logo, a customer-service link, a
 * buyer-message field, a nested goods list, and the freight, coupon and payable totals. Each bind
 * first runs calculateFreight, which writes the bean's freight sum. It then sets the coupon state
 * from the bean's coupon type, using applyBestCoupon for the automatic choice. Last, it combines
 * the shared discountedTotal field with the freight sum and the free-shipping threshold to write
 * the shown total and the bean's pay_amount. Candidate coupon indexes from applyBestCoupon are
 * kept in couponSelections by order index and handed to CouponSelectDialog when the coupon row is
 * tapped.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderEntity;
import org.dalvonia.orderprocessmodule.utils.CouponSelectDialog;
import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

public class DetermineOrderAdapter extends BaseQuickAdapter {

    /**
     * Replaced with a new dialog on every coupon-row tap.
     */
    private CouponSelectDialog couponDialog;

    /**
     * Overwritten on every bind, so it refers only to the goods adapter of the most recently bound
     * row.
     */
    private DetermineOrderItemAdapter goodsAdapter = null;
    //每个订单可用优惠券的位置
    final List<List<Integer>> couponSelections = new ArrayList<>();
    /**
     * Written in the coupon branch of bindOrderItem and read right after by the totals block, so
     * it only holds meaning within one bind. An unrecognized coupon type leaves the previous row's
     * value in place.
     */
    private double discountedTotal;//订单优惠价格

    public DetermineOrderAdapter(List data) {
        super(R.layout.rv_determine_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be an OrderListBean; the cast fails otherwise.
        bindOrderItem(helper, (DetermineOrderEntity.ListBean.OrderListBean) item);
    }

    /**
     * Order matters here: freight is computed before the totals block parses freight_price_sum,
     * and the coupon branch sets discountedTotal before that same block uses it.
     */
    protected void bindOrderItem(BaseViewHolder holder, final DetermineOrderEntity.ListBean.OrderListBean bean) {
        // Filled and stored in couponSelections only on the automatic-choice path.
        ArrayList<Integer> couponIndexes = new ArrayList<>();
        //设置公司名称
        holder.setText(R.id.group_name, bean.getCompany_name());
        //设置图片
        ImageLoader.getInstance().load((ImageView) holder.getView(R.id.group_img), bean.getCompany_logo());
        TextView tvKdPrice = (TextView) holder.getView(R.id.tv_kd_price);
        LinearLayout llCoupon = holder.getView(R.id.ll_coupon);
        TextView tvYouhuiPrice = (TextView) holder.getView(R.id.tv_youhui_price);
        TextView tvInstructions = (TextView) holder.getView(R.id.tv_instructions);
        TextView tvHejiPrice = (TextView) holder.getView(R.id.tv_heji_price);
        final TextView tvFreight = (TextView) holder.getView(R.id.tv_freight);

        TextView btnRelation = (TextView) holder.getView(R.id.btn_relation);
        // Opens the store's customer-service page, passing the bean's URL under the key url.
        btnRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getCompany_customer_url());
                ActivityUtils.openActivity(mContext, CustomerServiceWebActivity.class, bundle);
            }
        });

        EditText editMsg = (EditText) holder.getView(R.id.edit_liu);
        // The bean's message is reset on every bind and is set again only by a later edit in the
        // field.
        bean.setBuyer_message("");


        // The watcher is kept on the view as a tag so that a recycled view can drop the watcher of
        // the order it showed before; without this, typing would also write into the old bean.
        Object oldWatcher = editMsg.getTag(R.id.edit_liu);
        if (oldWatcher instanceof TextWatcher) {
            editMsg.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher msgWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setBuyer_message(s.toString());
            }
        };
        editMsg.addTextChangedListener(msgWatcher);
        editMsg.setTag(R.id.edit_liu, msgWatcher);
        //计算运费
        calculateFreight(holder, bean);


        RecyclerView rvView = holder.getView(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        // The row's layout position minus one is used as the order index here, in the dialog call
        // and in couponSelections.
        goodsAdapter = new DetermineOrderItemAdapter(bean.getGoods_list(), holder.getLayoutPosition() - 1);
        rvView.setAdapter(goodsAdapter);


        // With no usable coupons, the coupon row and its divider are hidden and the total is the
        // plain goods total.
        if (bean.getUsable_coupon_list().size() == 0) { //没有可用优惠券
            llCoupon.setVisibility(View.GONE);
            holder.getView(R.id.tv_lin).setVisibility(View.GONE);
            discountedTotal = getGoodsTotal(bean);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_lin).setVisibility(View.VISIBLE);
            // Type 2 subtracts the bean's stored coupon amount from the goods total, so goods of
            // 120 with an amount of 15 give 105. Any value other than 0, 1 or 2 leaves
            // discountedTotal as it was.
            switch (bean.getmCouponpoIdType()) {
                case "0":          //没有用优惠券
                    bean.setmCouponpoId("0");
                    tvYouhuiPrice.setText("未使用优惠券");
                    discountedTotal = getGoodsTotal(bean);
                    break;
                case "1":          //系统默认最优
                    applyBestCoupon(holder, bean, tvYouhuiPrice, couponIndexes, groupGoodsById(bean));
                    break;
                case "2":         //已选中优惠券
                    bean.setmCouponpoId(bean.getCoupon_id());
                    tvYouhuiPrice.setText(bean.getmCouponpoOPrice());
                    discountedTotal = getGoodsTotal(bean) - Double.valueOf(bean.getmCouponpoPrice());
                    break;
                default:
                    break;
            }
        }
        // The freight hint becomes visible if any goods item has a freight template; it is never
        // hidden here.
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            if (bean.getGoods_list().get(i).getFreight_templates().size() > 0) {
                tvFreight.setVisibility(View.VISIBLE);
            }
        }
        //全场包邮

        if (Double.parseDouble(bean.getFreight_free()) > 0 && getGoodsTotal(bean) >= Double.parseDouble(bean.getFreight_free())) {

            // Free shipping applies when the threshold is positive and the pre-coupon goods total
            // reaches it, e.g. threshold 99 with goods 120, and freight is then left out of the
            // total. Otherwise the freight sum is added to the discounted total. A negative
            // discounted total shows 0.00 without freight. With threshold 99 and goods 80, the
            // hint shows 19.00 still missing.
            tvKdPrice.setText("¥0.00");
            // A coupon larger than the goods total makes discountedTotal negative; the amount shown
            // and stored is then 0.00.
            tvHejiPrice.setText(discountedTotal >= 0 ? "¥" + String.format("%.2f", discountedTotal) : "¥0.00");
            bean.setPay_amount(discountedTotal >= 0 ? "" + String.format("%.2f", discountedTotal) : "0.00");
            tvFreight.setText("(满" + bean.getFreight_free() + "元包邮，已满足包邮条件)");
        } else {
            //运费
            tvKdPrice.setText("¥" + String.format("%.2f", Double.parseDouble(bean.getFreight_price_sum())));
            //合计
            tvHejiPrice.setText(discountedTotal >= 0 ? "¥" + String.format("%.2f", discountedTotal + Double.parseDouble(bean.getFreight_price_sum())) : "¥0.00");
            //付款金额
            bean.setPay_amount(discountedTotal >= 0 ? "" + String.format("%.2f", discountedTotal + Double.parseDouble(bean.getFreight_price_sum())) : "0.00");
            //全场包邮剩余多少元
            tvFreight.setText(Double.parseDouble(bean.getFreight_free()) > 0 ? "(满" + bean.getFreight_free() + "元包邮，还差" + String.format("%.2f", (Double.parseDouble(bean.getFreight_free()) - getGoodsTotal(bean))) + "元)" : "");
        }


        //优惠券
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog = new CouponSelectDialog();
                // Passes the coupon list, the current coupon id, the order index, the goods total
                // and the stored candidate indexes. couponSelections gets entries only from
                // applyBestCoupon, with lower indexes padded by empty lists.
                couponDialog.show(mContext, bean.getUsable_coupon_list(), bean.getmCouponpoId(), holder.getLayoutPosition() - 1, getGoodsTotal(bean), couponSelections.get(holder.getLayoutPosition() - 1));
            }
        });
        // Posted at the end of every bind, after pay_amount has been written.
        EventBus.getDefault().post(new OrderRefreshEvent("", "orderRefres"));

    }

    //计算运费
    private void calculateFreight(BaseViewHolder holder, DetermineOrderEntity.ListBean.OrderListBean bean) {
        // Starts from the first price of goods 0's first template, or 0 when it has no template.
        // The first loop then raises this to the largest first price among templated goods.
        double mFirtstPrice;
        if (bean.getGoods_list().get(0).getFreight_templates().size() > 0) {

            mFirtstPrice = Double.parseDouble(bean.getGoods_list().get(0).getFreight_templates().get(0).getFirst_price());
        } else {
            mFirtstPrice = 0;
        }
        LogUtil.log(mFirtstPrice + "------0000");
        double templateFreight = 0;
        double mNumberPrice = 0;
        // Index of the goods that pays the first price. It stays 0 unless a strictly larger first
        // price is found, so among equal prices the earliest goods wins.
        int index = 0;
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            if (bean.getGoods_list().get(i).getFreight_templates().size() > 0) {
                if (mFirtstPrice < Double.valueOf(bean.getGoods_list().get(i).getFreight_templates().get(0).getFirst_price())) {//取第一件的价格比较，就是不用乘数量的，取最大的运费
                    mFirtstPrice = Double.valueOf(bean.getGoods_list().get(i).getFreight_templates().get(0).getFirst_price());
                    index = i;
                }
            } else {
                // Goods without a template add their flat freight_price instead.
                mNumberPrice = mNumberPrice + Double.valueOf(bean.getGoods_list().get(i).getFreight_price());
            }
        }
        // The goods at index pays the first price plus the extra units beyond first_num; every
        // other templated goods pays extra units counted from zero. Type 1 counts pieces; other
        // types count buy_num times weight. Example: first price 10, first_num 1, other_num 2,
        // other_price 3 and 4 bought gives 10 + ceil(3/2)*3 = 16. Another type-1 goods with
        // other_num 1, other_price 2 and 3 bought adds ceil(3/1)*2 = 6, for 22.
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            if (bean.getGoods_list().get(i).getFreight_templates().size() > 0) {
                int mNum = Integer.valueOf(bean.getGoods_list().get(i).getBuy_num());
                double mNumPrice = Double.valueOf(bean.getGoods_list().get(i).getFreight_templates().get(0).getOther_price()); //数量运费
                double otherNum = Double.valueOf(bean.getGoods_list().get(i).getFreight_templates().get(0).getOther_num());//数量运费包含件数或公斤
                double mFirtstNum = Double.valueOf(bean.getGoods_list().get(i).getFreight_templates().get(0).getFirst_num());//初始运费件数或公斤数
                double mWeight = Double.parseDouble(bean.getGoods_list().get(i).getWeight());//产品重量

                if (index == i) {
                    if ("1".equals(bean.getGoods_list().get(i).getFreight_templates().get(0).getType())) {

                        // max(0, ...) keeps a purchase below first_num from producing negative
                        // extra units.
                        templateFreight = templateFreight + mFirtstPrice + Math.max(0, Math.ceil((mNum - mFirtstNum) / otherNum)) * mNumPrice;
                    } else {
                        templateFreight = templateFreight + mFirtstPrice + Math.max(0, Math.ceil((mNum * mWeight - mFirtstNum) / otherNum)) * mNumPrice;
                    }

                } else {
                    if ("1".equals(bean.getGoods_list().get(i).getFreight_templates().get(0).getType())) {

                        templateFreight = templateFreight + Math.ceil((double) mNum / otherNum) * mNumPrice;
                    } else {

                        templateFreight = templateFreight + Math.ceil((double) mNum * mWeight / otherNum) * mNumPrice;
                    }

                }
            }
        }

        // Stored as a string on the bean; bindOrderItem parses it back for the freight line and
        // the total.
        bean.setFreight_price_sum(String.valueOf(mNumberPrice + templateFreight));
    }
    /**
     * 根据商品id分组
     */
    public List<OrderGroup> groupGoodsById(DetermineOrderEntity.ListBean.OrderListBean order) {
        // Groups keep the order in which each id first appears, and goods with the same id share
        // one group.
        List<OrderGroup> result = new ArrayList<>();
        for (DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean goods : order.getGoods_list()) {
            OrderGroup group = findGroup(result, goods.getId());
            if (group != null) {
                group.goods.add(goods);
            } else {
                group = new OrderGroup();
                group.goods.add(goods);
                group.groupId = goods.getId();
                result.add(group);
            }
        }
        return result;

    }

    /**
     * 计算每个组的总金额
     *
     * @param groups 分组后的结果
     * @return 每个组的总金额列表
     */
    private List<Double> sumGroupPrices(List<OrderGroup> groups) {
        // Each group total is price times buy_num over its goods, returned in the same order as
        // the groups.
        List<Double> result = new ArrayList<>();
        for (OrderGroup group : groups) {
            double sum = 0;
            for (DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean goods : group.goods) {
                sum = sum + (Double.valueOf(goods.getPrice()) * Integer.valueOf(goods.getBuy_num()));
            }
            result.add(sum);
        }
        return result;
    }

    /**
     * 在已分组的列表中查找指定id的组
     *
     * @param groups    已分组的列表
     * @param groupId 组id
     * @return 组或null（未找到）
     */
    private OrderGroup findGroup(List<OrderGroup> groups, String groupId) {
        // Linear search that returns the first group with an equal id.
        for (OrderGroup group : groups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    //默认最优优惠券
    private void applyBestCoupon(BaseViewHolder holder, DetermineOrderEntity.ListBean.OrderListBean bean, TextView textView, List<Integer> couponIndexes, List<OrderGroup> groups) {
        LogUtil.log("进来了--------" + holder.getLayoutPosition());

        // Collects the indexes of usable coupons whose id appears in a goods item's coupon ids and
        // whose threshold is met. Every non-matching id pair, and every goods item without coupon
        // ids, calls clearCoupon, which sets a no-coupon state that a later pick overwrites.
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            if (bean.getGoods_list().get(i).getGoods_coupon_id().size() > 0) {
                for (int t = 0; t < bean.getUsable_coupon_list().size(); t++) {
                    for (int j = 0; j < bean.getGoods_list().get(i).getGoods_coupon_id().size(); j++) {
                        if (bean.getUsable_coupon_list().get(t).getId().equals(bean.getGoods_list().get(i).getGoods_coupon_id().get(j))) {
                            // With several goods, each group total is checked against the
                            // threshold. A group that reaches it adds the coupon if the goods at
                            // the same position as the group lists that id. A group that misses it
                            // falls back to goods i's own line total.
                            if (bean.getGoods_list().size() > 1) {

                                LogUtil.log("1111---" + sumGroupPrices(groups));
                                for (int i2 = 0; i2 < sumGroupPrices(groups).size(); i2++) {

                                    if (sumGroupPrices(groups).get(i2) >= Double.valueOf(bean.getUsable_coupon_list().get(t).getUsable_threshold_money())) {
                                        for (int mGoods = 0; mGoods < bean.getGoods_list().get(i2).getGoods_coupon_id().size(); mGoods++) {
                                            if (bean.getUsable_coupon_list().get(t).getId().equals(bean.getGoods_list().get(i2).getGoods_coupon_id().get(mGoods))) {
                                                couponIndexes.add(t);
                                            }
                                        }

                                    } else {
                                        //消费达不了门槛
                                        if (Double.valueOf(bean.getGoods_list().get(i).getPrice()) * Integer.valueOf(bean.getGoods_list().get(i).getBuy_num()) >= Double.valueOf(bean.getUsable_coupon_list().get(t).getUsable_threshold_money())) {
                                            couponIndexes.add(t);
                                        } else {
                                            clearCoupon(bean, textView);
                                        }

                                    }

                                }

                            } else {
                                // A single goods item qualifies when price times buy_num reaches
                                // the threshold, e.g. 50 x 2 = 100 meets a threshold of 100.
                                if (Double.valueOf(bean.getGoods_list().get(i).getPrice()) * Integer.valueOf(bean.getGoods_list().get(i).getBuy_num()) >= Double.valueOf(bean.getUsable_coupon_list().get(t).getUsable_threshold_money())) {
                                    LogUtil.log(Double.valueOf(bean.getGoods_list().get(i).getPrice()) + "-33333-" + Integer.valueOf(bean.getGoods_list().get(i).getBuy_num()) + "可用优惠券id---" + bean.getUsable_coupon_list().get(t).getId() + "----" + t);

                                    couponIndexes.add(t);


                                } else {
                                    //消费达不了门槛
                                    clearCoupon(bean, textView);
                                }
                            }

                        } else {
                            clearCoupon(bean, textView);
                        }

                    }
                }
            } else {
                clearCoupon(bean, textView);
            }
        }
        // The sorted list keeps duplicates and is what gets stored; the set removes them for
        // choosing the amount.
        Collections.sort(couponIndexes);
        Set<Integer> set = new HashSet<Integer>(couponIndexes);
        LogUtil.log("位置---" + couponIndexes);
        LogUtil.log("新位置---" + set);
        // Stores at the order index, padding with empty entries where needed. A later bind
        // replaces the entry.
        while (couponSelections.size() <= holder.getLayoutPosition() - 1) {
            couponSelections.add(new ArrayList<Integer>());
        }
        couponSelections.set(holder.getLayoutPosition() - 1, couponIndexes);//默认最优优惠券
        // Starting at 0 means any candidate with a non-negative amount is taken.
        Double maxMoney = Double.valueOf(0);

        // Each candidate whose amount is at least the largest seen so far overwrites the choice,
        // so the largest one is kept. When couponIndexes is empty the set is empty too.
        for (int c : set) {
            // Among equal amounts, HashSet iteration order decides which coupon id is kept.
            if (maxMoney <= Double.valueOf(bean.getUsable_coupon_list().get(c)
                    .getMoney())) {
                textView.setText("满" + bean.getUsable_coupon_list().get(c)
                        .getUsable_threshold_money() + "减" + bean
                        .getUsable_coupon_list().get(c).getMoney());
                maxMoney = Double.valueOf(bean.getUsable_coupon_list().get(c)
                        .getMoney());
                //计算出最优优惠券的总的价格
                discountedTotal = getGoodsTotal(bean) - Double.valueOf(bean.getUsable_coupon_list().get(c)
                        .getMoney());
                // The choice is written to both coupon id fields of the bean.
                bean.setmCouponpoId(bean.getUsable_coupon_list().get(c)
                        .getId());
                bean.setCoupon_id(bean.getmCouponpoId());
                //记录最优优惠券ID
                LogUtil.log("最优的优惠券id----" + bean.getmCouponpoId());
            }
        }

        //计算店铺满减的订单
        ArrayList<Integer> storeCouponIndexes = new ArrayList<>();
        // Store-wide coupons (usable_type 3) are checked against the whole goods total and can
        // replace the goods coupon, since an equal amount also wins. Example: with goods of 120
        // and a best goods coupon of 10, a type-3 coupon with threshold 100 and amount 15 takes
        // over and discountedTotal becomes 105.
        for (int i = 0; i < bean.getUsable_coupon_list().size(); i++) {
            //全店铺优惠券最优的
            if ((getGoodsTotal(bean) >= Double.valueOf(bean.getUsable_coupon_list().get(i).getUsable_threshold_money())) && bean.getUsable_coupon_list().get(i).getUsable_type().equals("3")) {
                if (Double.valueOf(bean.getUsable_coupon_list().get(i).getMoney()) >= maxMoney) {
                    storeCouponIndexes.add(i);
                }

            }
        }

        // Uses >= so that later list entries win ties.
        for (int i1 = 0; i1 < storeCouponIndexes.size(); i1++) {

            if (Double.valueOf(bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                    .getMoney()) >= maxMoney) {
                maxMoney = Double.valueOf(bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                        .getMoney());
                textView.setText("满" + bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                        .getUsable_threshold_money() + "减" + bean
                        .getUsable_coupon_list().get(storeCouponIndexes.get(i1)).getMoney());
                discountedTotal = getGoodsTotal(bean) - Double.valueOf(bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                        .getMoney());
                bean.setmCouponpoId(bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                        .getId());
                bean.setCoupon_id(bean.getUsable_coupon_list().get(storeCouponIndexes.get(i1))
                        .getId());
            }

        }
    }

    private void clearCoupon(DetermineOrderEntity.ListBean.OrderListBean bean, TextView textView) {
        // Both ids become 0, the label shows no coupon, and discountedTotal falls back to the
        // plain goods total.
        bean.setmCouponpoId("0");
        bean.setCoupon_id(bean.getmCouponpoId());
        textView.setText("未使用优惠券");
        discountedTotal = getGoodsTotal(bean);
    }

    /**
     * 计算总价格
     */
    private double getGoodsTotal(DetermineOrderEntity.ListBean.OrderListBean bean) {
        //计算总价
        double sum = 0;
        // Sums price times buy_num across all goods, parsing both from strings on each call; an
        // empty goods list gives 0.
        for (int t2 = 0; t2 < bean.getGoods_list().size(); t2++) {
            sum = sum + Double.valueOf(bean.getGoods_list().get(t2).getPrice()) * Double.valueOf(bean
                    .getGoods_list().get(t2).getBuy_num());
        }
        return sum;

    }

    /**
     * Goods sharing one id, built by groupGoodsById.
     */
    private class OrderGroup {
        public String groupId = "";
        public List<DetermineOrderEntity.ListBean.OrderListBean.GoodsListBean> goods = new ArrayList<>();
    }
}
