/*
 * Builds the scrolling body of the goods detail page, and the banners above it, from one
 * GoodsDetailEntity. prepare first puts the activity banners and the presell label into the
 * container's parent, then adds the service tags and the bargain block to containerLayout. For
 * activity codes 70001–70004 it then adds a ranking web page that brings in the other sections
 * later; for all other codes it adds the coupon, score, spec, group, review, company, web-detail
 * and recommendation sections at once. Each dynamic view is recorded in sectionViews so
 * hideOtherSections and release can detach it, while the presell label is tracked on its own.
 * setLikeList and clearWebCaches act on the recommendation and web views kept in fields.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.section;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.BargainView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.BaseDynamicView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.CommentView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.CompanyInfoView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.GoodsDetailCouponView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.GroupBuyView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.PreSellView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.PresellTextView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.PromptView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.RecommendGoodsView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.ScoreView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.ServiceView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.SpecView;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.WebDetailView;

/**
 *商品详情：ProductDetailContentSection:包含活动提示横幅、拼团和砍价、评论、优惠券、规格、网页详情
 */
public class ProductDetailContentSection extends BaseGoodsDetailDialog {

    /**
     * Every BaseDynamicView this section attached, in attach order, including banners placed
     * outside containerLayout. hideOtherSections only detaches entries and leaves them in the
     * list; release detaches them and clears the list.
     */
    private List<BaseDynamicView> sectionViews = new ArrayList<>();
    /**
     * The presell label inserted into the container's parent at index 1. It is not in
     * sectionViews, so release removes it on its own.
     */
    private PresellTextView presellTextView;

    public ProductDetailContentSection(Context context, GoodsDetailEntity entity, ProductShareBaseBinding layout) {
        super(context, entity, layout);
    }

    @Override
    public void prepare() {

        addActivityHeader();
        addServiceSection();
        addPresellSection();

        // activity_code must be non-null, since equals is called on it. The same four codes also
        // make the header section show its activity-rules link.
        String activity=entity.getList().getDetail().getActivity_code();
        //这些活动先显示排行榜网页
        if(activity.equals("70001")|| activity.equals("70002")|| activity.equals("70003") ||activity.equals("70004")) {
            // Ranking mode: besides the header, service and bargain views, the ranking page is the
            // only section added now.
            showRankingWeb();
        } else {
            addNormalSections();
        }
    }

    private WebDetailView rankingView;
    /**
     * Set to true when addNormalSections runs and to false by hideOtherSections, so a page=2
     * navigation builds the normal sections only when they are not showing.
     */
    private boolean normalSectionsShown;
    private void showRankingWeb() {
       rankingView=addWebSection(entity.getList().getDetail().getRanking_web_url());
        // Pull-to-refresh starts disabled in ranking mode. Only a navigation to a URL containing
        // page=2 enables it again.
        listener.refreshLayout.disablePull();

        rankingView.setClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads the requested URL itself;
                // the URL only decides which native sections show. Checks run in order, so
                // "page=12" matches the page=1 test and hides sections, while "page=20" reaches
                // the page=2 test and shows them.
                if (url.contains("/appDownPage") ) {
                    return true;
                } else if(url.contains("page=0") || url.contains("page=1")){//隐藏其它内容
                    // A page=0 or page=1 navigation turns pull off and detaches the normal
                    // sections.
                    listener.refreshLayout.disablePull();
                    hideOtherSections();
                }else if(url.contains("page=2")){//显示其它内容
                    if(!normalSectionsShown) {
                        // Each show after a hide builds fresh section objects and appends them to
                        // sectionViews. The earlier, detached ones stay listed, and release
                        // removes them again.
                        addNormalSections();
                    }
                    listener.refreshLayout.enablePull();
                }
                return true;
            }
        });

    }

    private void hideOtherSections() {
        // Detaches every tracked view except service tags and the ranking page. This also removes
        // the activity banners and the bargain block, which addNormalSections does not add back.
        for(BaseDynamicView view: sectionViews) {
            //排行榜网页和服务标签不隐藏
            if(!(view instanceof ServiceView) && view!=rankingView) {
                view.removeView();
            }
        }
        normalSectionsShown = false;
    }

    private void addNormalSections() {
        normalSectionsShown = true;
        addCouponSection();
        addScoreSection();
        addSpecSection();
        addGroupSection();
        addReviewSection();
        addCompanySection();
        // webDetailView and likeView are overwritten on each call, so they always refer to the
        // most recently built instances.
        webDetailView = addWebSection(entity.getList().getDetail().getWebUrl());
        likeView = addLikeSection();
    }

    private void addPresellSection() {
        // The bargain block is skipped when the detail carries no bargain_status.
        if(entity.getList().getDetail().getBargain_status() == null) {
            return;
        }

        String code=entity.getList().getDetail().getBargain_status().getInitial_code();
        // Only initial codes 24001–24003 show a BargainView, and initial_code must be non-null.
        if(code.equals("24001") || code.equals("24002") || code.equals("24003")) {//砍价
            BargainView bargainView = new BargainView(context, entity);
            // Body sections are attached to containerLayout with index -1; banners go to its
            // parent with index 1.
            bargainView.attach(listener.containerLayout,null, -1);
            sectionViews.add(bargainView);
        }

    }


    @Override
    public void release() {
        // Banners live outside containerLayout, so each one is removed from its own parent; one
        // already hidden is left alone.
        listener.containerLayout.removeAllViews();//清掉list
        for (BaseDynamicView view : sectionViews) {
            view.removeView();//移除top banner
        }
        // Clearing the list means a later prepare starts with an empty list, and the next release
        // does not touch views from an earlier build.
        sectionViews.clear();
        if(presellTextView != null) {
            presellTextView.removeView();
        }
    }

    /**
     * Clears the cache of each web view that exists; either view is null when its mode never ran.
     */
    public void clearWebCaches() {
        if(rankingView!=null) {
            rankingView.clearCache();
        }
        if(webDetailView!=null){
            webDetailView.clearCache();
        }
    }

    private RecommendGoodsView likeView;
    /**
     * A recommendation list is dropped when no like section exists. That happens when like_list
     * was empty at prepare time, or in ranking mode before a page=2 navigation.
     */
    public void setLikeList(List<GoodsDetailEntity.ListBean.LikeListBean> recommendList) {
        if(likeView!=null) {
            likeView.addLikeItems(recommendList);
        }
    }

    private WebDetailView webDetailView;

    /**
     * 拼团
     */
    private void addGroupSection() {
        GoodsDetailEntity.ListBean.GroupBean group = entity.getList().getGroup();
        // The block is shown only when the entity has at least one group record. The records are
        // then searched so a member dialog can be opened.
        if (group != null && group.getRecord() != null && group.getRecord().size() > 0) {
            GroupBuyView head = new GroupBuyView(context, entity);
            head.attach(listener.containerLayout, null, -1);
            selectGroupRecord(head);
            sectionViews.add(head);

        }
    }

    private void selectGroupRecord(GroupBuyView groupBuyView) {
        // context must be an Activity for this cast. The group_id extra from the launching intent
        // picks the record to open.
        Bundle bundle = ((Activity) context).getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        // The "" default makes a missing extra return at the length check below.
        String groupId = bundle.getString("group_id", "");
        if (groupId == null || groupId.length() == 0) {
            return;
        }

        //判断是不是拼团
        if (!"3".equals(entity.getList().getDetail().getActivity_type())) {
            // Only activity_type "3" goes on to the record search.
            return;
        }

        //遍历集合,获取组团id一致的对象
        List<GoodsDetailEntity.ListBean.GroupBean.RecordBean> recordBeans = entity.getList().getGroup().getRecord();

        int index = -1;

        // The first record whose group_record_id equals group_id wins. For example, ids ["7","9"]
        // with group_id "9" give index 1, which opens that record's member dialog. With no match
        // the index stays -1 and no dialog opens.
        for (int i = 0; i < recordBeans.size(); i++) {
            String id = recordBeans.get(i).getGroup_record_id();
            if (groupId.equals(id)) {
                index = i;

                break;
            }
        }

        //显示拼团详情
        if (index != -1) {
            groupBuyView.showGroupMemberDialog(index);
        }
    }

    /**
     * 看了又看
     */
    private RecommendGoodsView addLikeSection() {
        // like_list must be non-null. An empty list returns null, which leaves likeView null.
        if (entity.getList().getLike_list().size()>0 ) {
            RecommendGoodsView likeView = new RecommendGoodsView(context, entity);
            likeView.attach(listener.containerLayout, null, -1);
            sectionViews.add(likeView);

            return likeView;
        }
        return null;
    }

    /**
     * 图文详情
     */
    private WebDetailView addWebSection(String url) {
        // The URL is passed as given; this method builds both the ranking page and the image-text
        // detail page.
        WebDetailView section = new WebDetailView(context, entity, url);
        section.attach(listener.containerLayout, null, -1);
        sectionViews.add(section);
        return section;
    }

    /**
     * 店铺详情
     */
    private void addCompanySection() {
        // Only an exactly empty company_id skips the shop block. A null id passes the check,
        // because "".equals(null) is false.
        if(!"".equals(entity.getList().getDetail().getCompany_id())) {
            CompanyInfoView section = new CompanyInfoView(context, entity);
            section.attach(listener.containerLayout, null, -1);
            sectionViews.add(section);
        }
    }

    /**
     * 商品评论
     */
    private void addReviewSection() {
        // In normal mode the review block is always added, with no emptiness check.
        CommentView section = new CommentView(context, entity);
        section.attach(listener.containerLayout,null, -1);
        sectionViews.add(section);
    }
    /**
     * 优惠券
     */
    private void addCouponSection() {
        // coupon_title_message must be non-null; an empty list adds nothing.
        if(entity.getList().getDetail().getCoupon_title_message().size()>0){//是否设置优惠券,List集合是否为空
            GoodsDetailCouponView section = new GoodsDetailCouponView(context,entity);
            section.attach(listener.containerLayout,null, -1);
            sectionViews.add(section);
        }
    }
    /**
     * 规格
     */
    private void addSpecSection() {
        //存在商品规格
        boolean whether_exist_spec = hasSpec;

        //拼团没有规格
        if(entity.getList().getDetail().getActivity_type().equals("3") || !whether_exist_spec) {
            // Group-buy products (activity_type "3") and products whose inherited hasSpec is false
            // get no spec block.
            whether_exist_spec = false;
        }

        //这些按钮状态不展示规格
        String button_status = entity.getList().getDetail().getButton_status();
        // These are exactly the statuses that ProductDetailButtonSection maps to a
        // TextButtonLayout with null text or with the grey background.
        if(button_status.equals("22015")
                || button_status.equals("22011")
                || button_status.equals("22016")
                || button_status.equals("22017")
                || button_status.equals("22018")
                || button_status.equals("20003")
                || button_status.equals("20004")
                || button_status.equals("21003")
                || button_status.equals("21004")
                || button_status.equals("22101")
                || button_status.equals("22102")
                || button_status.equals("22019")
                || button_status.equals("22020")

                ) {
            whether_exist_spec = false;
        }

        if(whether_exist_spec) {
            SpecView specView = new SpecView(context, entity);
            specView.attach(listener.containerLayout,null, -1);
            sectionViews.add(specView);
        }

    }

    /**
     *     积分
     */
    private void addScoreSection() {
        // Only the exact string "0" hides the score row. "0.00" or an empty string still shows it,
        // and a null give_score throws.
        if (entity.getList().getDetail().getGive_score().equals("0"))
        {
            return;
        }

        ScoreView scoreView = new ScoreView(context, entity);
        scoreView.attach(listener.containerLayout,null, -1);
        sectionViews.add(scoreView);
    }
    /**
     * 商品服务标签
     */
    private void addServiceSection() {
        // With no service tags there is no ServiceView, so in ranking mode only the ranking page
        // survives hideOtherSections.
        if(entity.getList().getDetail().getGoods_service().size()==0) {
            return;
        }

        ServiceView header = new ServiceView(context, entity);
        header.attach(listener.containerLayout,null, -1);
        sectionViews.add(header);

    }
    /**
     * 商品活动的带的标题
     */
    private void addActivityHeader() {
        // is_presell must be non-null, and only "1" counts as presell.
        boolean isPresell = entity.getList().getDetail().getIs_presell().equals("1");
        String activityCode = entity.getList().getDetail().getActivity_code();
        //预售且不是倒计时活动时显示预售标签
        if(isPresell && !isCountdownActivity(activityCode)) {
            // The label is attached at index 1 of the parent before any banner; the banners below
            // are attached at that same index afterwards.
            presellTextView=new PresellTextView(context,entity);
            presellTextView.attach((ViewGroup) listener.containerLayout.getParent(),null,1);
        }
        // For countdowns, activity_info is parsed as a long and multiplied by 1000 into the
        // milliseconds argument: "90" becomes 90000. A non-numeric value throws
        // NumberFormatException. Codes with no case add no banner.
        switch (activityCode) {
            case "50001":
            case "51001":
                {
                    // For 50001/51001, a presell product gets a PreSellView banner with model 1
                    // instead of the orange countdown. These codes are also in
                    // isCountdownActivity, so no separate presell label is added for them.
                    if(isPresell){
                        addActivityBanner("距开始 ",R.mipmap.ic_h_rob_is_going_to_hold,1);
                    } else {
                        addCountdownBanner(Color.parseColor("#FFFFA11B"),"即将开始","距开始仅剩",Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
                    }
                    break;
                }
            case "50002":
            case "51002":
            {
                if(isPresell){
                    addActivityBanner("距结束 ",R.mipmap.ic_h_is_open_to_rob,0);
                } else {
                    addCountdownBanner(0,null,null, Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
                }
                break;
            }
            // 70001 and 70003 show countdowns and 70002 and 70004 show image banners, whatever the
            // presell flag.
            case "70001": {
                addCountdownBanner(0, "买享送","距离活动结束仅剩:",Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
                break;
            }
            case "70002": {
                addActivityBanner("距结束 ",R.mipmap.ic_product_detail_buy_a_send_start,0);
                break;
            }
            case "70003":
            {
                addCountdownBanner(Color.parseColor("#FFFFA11B"),"买享送","距离活动开始仅剩:",Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
                break;
            }
            case "70004":
            {
                addActivityBanner("距开始 ",R.mipmap.ic_product_detail_buy_a_send_pen_to_booking,1);
                break;
            }
            case "54001":
            {
                addCountdownBanner(0, "助力减","距离活动结束仅剩:",Long.parseLong(entity.getList().getDetail().getActivity_info()) * 1000);
                break;
            }

            // 54002 is listed in isCountdownActivity even though it uses an image banner, so a
            // presell 54002 product gets no presell label.
            case "54002": {
                addActivityBanner("距结束",R.mipmap.ic_bargain_rushing,0);
                break;
            }
        }
    }

    /**
     * Activity codes for which the separate presell label is not added.
     */
    private boolean isCountdownActivity(String activityCode) {
        return activityCode.equals("50001")|| activityCode.equals("51001")|| activityCode.equals("50002")|| activityCode.equals("51002")|| activityCode.equals("54002");
    }

    /**
     * model is passed to PreSellView unchanged.
     */
    private void addActivityBanner(String title, int res, int model) {
        // containerLayout's parent must be a LinearLayout, or the cast throws. The banner is added
        // to sectionViews, so hideOtherSections and release detach it.
        LinearLayout parent=(LinearLayout) listener.containerLayout.getParent();
        BaseDynamicView preSellView=new PreSellView(context,entity,res,title,model);
        preSellView.attach(parent,null,1);
        sectionViews.add(preSellView);
    }

    /**
     * Inserts the countdown at index 1 of the container's parent, above the list.
     */
    private void addCountdownBanner(int color, String text, String title, long milliseconds) {
        LinearLayout parent=(LinearLayout) listener.containerLayout.getParent();
        BaseDynamicView countdownView=new PromptView(context,entity,color,text,title,milliseconds);
        countdownView.attach(parent,null,1);
        sectionViews.add(countdownView);
    }
}
