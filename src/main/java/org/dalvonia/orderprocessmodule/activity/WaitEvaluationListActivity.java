/*
 * Shows the goods of one order as a list whose rows lead either to writing a comment or to viewing
 * one, loaded by posting the order id to "order/comment_list". onCreate binds the layout and calls
 * initPage, which fills orderId and companyId from the intent before loadList sends them.
 * onSuccess hands a "40000" reply to showList, which parses it into evaluationList and builds a
 * new adapter; any other code shows the hint and closes the screen. The refresh callback
 * registered in initViews calls loadList again, so each successful refresh replaces both
 * evaluationList and the adapter.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ListToolbarBinding;
import org.dalvonia.orderprocessmodule.entity.EvaluationListEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.eventHandler.LifecycleEventHandler;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitEvaluationListActivity extends BaseActivity implements HttpCallback {

    /**
     * Set once in onCreate; gives access to the toolbar and the rvView list.
     */
    private ListToolbarBinding binding;

    /**
     * Both ids start empty but initViews overwrites them from the intent, where getStringExtra
     * returns null if the extra is absent.
     */
    private String orderId = "";
    private String companyId = "";

    /**
     * Set by showList; click handlers read its list size to decide how the comment screen is
     * opened.
     */
    private EvaluationListEntity evaluationList = null;
    private BaseQuickAdapter<EvaluationListEntity.ListBean, BaseViewHolder> adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluation_list);

        initPage();
    }

    /**
     * initViews must run before loadList, because it reads the "id" extra into orderId
     * and the request sends that value.
     */
    protected void initPage() {
        initViews();
        loadList();
    }

    private void loadList() {
        // The progress shown here is dismissed in both onSuccess and onError, so each reply path
        // clears it.
        showProgress(0);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // This activity is its own callback, and request code 0 is its only request, so the
        // callbacks never check requestCode.
        postRequest("order/comment_list", map, this, 0);
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "评价列表");
        orderId = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyid");
        binding.rvView.setLayoutManager(new LinearLayoutManager(activity));
        // Each refresh event reloads the list from the server with the same orderId.
        new LifecycleEventHandler().register(this, new LifecycleEventHandler.RefreshCallback() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });
    }

    @Override
    public void onSuccess(String str, int requestCode) {
        dismissProgress();
        try {
            JSONObject data = new JSONObject(str);
            // Only code "40000" counts as success; otherwise the server hint is shown and the
            // screen closes.
            if (data.optString("code").equals("40000")) {
                showList(str);
            } else {
                showToast(data.optString("hint"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        showToast("网络错误，请稍后重试");
    }

    private void showList(String str) {
        // fastjson maps the whole reply onto the entity; getList supplies the adapter's rows.
        evaluationList = JSON.parseObject(str, EvaluationListEntity.class);

        adapter = new BaseQuickAdapter<EvaluationListEntity.ListBean, BaseViewHolder>(
                R.layout.rv_evaluation_list_item,
                evaluationList.getList()
        ) {
            @Override
            protected void convert(BaseViewHolder holder, EvaluationListEntity.ListBean item) {
                bindItem(holder, item);
            }

            protected void bindItem(BaseViewHolder holder, final EvaluationListEntity.ListBean item) {
                ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_img), item.getGoods_img());
                holder.setText(R.id.tv_title, item.getGoods_title())
                        .setText(R.id.tv_spec, item.getSpec_info());

                final TextView view_evaluate = holder.getView(R.id.tv_evaluate);

                item.getIs_comment().equals("0");

                // is_comment must be a numeric string or parseInt throws; values other than 0, 1
                // or 2 leave the button's text and colours as the recycled view had them.
                final int type = Integer.parseInt(item.getIs_comment());
                switch (type){
                    case 0: //未评价
                        view_evaluate.setText("立即评价");
                        view_evaluate.setTextColor(mContext.getResources().getColor(R.color.app_text_white));
                        view_evaluate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_solid));
                        break;
                    case 1: //已评价
                        view_evaluate.setText("查看评价");
                        view_evaluate.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
                        view_evaluate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke));
                        break;
                    case 2: //已删除
                        view_evaluate.setText("已删除");
                        view_evaluate.setTextColor(mContext.getResources().getColor(R.color.app_text_white));
                        view_evaluate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_btn_solid_cccccc));
                        break;
                }

                // type is captured at bind time, so the click acts on the state shown when the row
                // was drawn.
                view_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        switch (type){
                            case 0: //立即评价
                                bundle.putString("id", orderId);
                                bundle.putString("companyid", companyId);
                                bundle.putString("goods_id", item.getGoods_id());
                                bundle.putString("sku_id", item.getSku_id());
                                bundle.putString("goods_img", item.getGoods_img());
                                // is_multi is true only when the order has more than one row; with
                                // a single row, say a list of 1, it is false and this screen
                                // finishes after launching, so going back skips it.
                                bundle.putBoolean("is_multi", evaluationList.getList().size() > 1);
                                ActivityUtils.startActivity(activity, ActivityComment.class, bundle);
                                if (evaluationList.getList().size() <= 1){
                                    finish();
                                }
                                break;

                            case 1: //查看评价
                                bundle.putString("goods_id", item.getGoods_id());
                                bundle.putString("order_id", orderId);
                                ActivityUtils.startActivity(mContext, MyCommentActivity.class, bundle);
                                break;

                            // Deleted comments have no action; the button only shows the state.
                            case 2: //已删除
                                break;
                        }
                    }
                });
            }
        };

        // Replacing the adapter on every load redraws the whole list from the new data.
        binding.rvView.setAdapter(adapter);
    }
}
