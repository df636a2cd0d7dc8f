/*
 * Goods-detail requests for collecting, coupons and shelf state, each returning LiveData that the
 * caller observes. Three of the methods post through the shared HTTP engine and fill a fresh
 * MutableLiveData from the JSON reply, treating code "40000" as success; the coupon list goes
 * through the inherited fetch instead. A network error, or a reply that fails to parse, sets no
 * value, so observers of that LiveData are never called.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailCouponEntity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.entity.SimpleModelLiveDataMsg;
import org.dalvonia.utilslibrary.http.BaseDataModel;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicViewModel extends BaseDataModel {
    //取消/收藏
    public LiveData<SimpleModelLiveDataMsg> submitCollect(final String title, String id) {
        // Result: msg 0 on success, with hint "40006" when a title was given or "40005" without
        // one; otherwise msg 1 with hint "failed".
        final MutableLiveData<SimpleModelLiveDataMsg> liveData = new MutableLiveData<>();
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("category_id", "2");
        data.put("data_id", id);
        // A non-null title sends type "1" and a null title sends type "2". In the second case the
        // title entry is null and is left out of the request.
        data.put("type", title != null ? "1" : "2");

        HttpEngineFactory
                .getEngine()
                .post2("collect/write", data, new HttpCallback() {
                    @Override
                    public void onSuccess(String response, int id) {
                        SimpleModelLiveDataMsg msg = new SimpleModelLiveDataMsg();
                        try {
                            JSONObject j = new JSONObject(response);
                            if (j.getString("code").equals("40000")) {
                                if (title != null) {
                                    msg.setHint("40006");
                                } else {
                                    msg.setHint("40005");
                                }
                                msg.setMsg(0);
                            } else {
                                msg.setHint("failed");
                                msg.setMsg(1);
                            }
                            // setValue must run on the main thread, so this relies on the engine
                            // delivering onSuccess there.
                            liveData.setValue(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, IOException e, int id) {

                    }
                });

        return liveData;
    }

    //优惠券
    public LiveData<ApiResponse<GoodsDetailCouponEntity>> getGoodsCoupons(String id){
        // Only the first page of coupons is requested.
        Map<String, String> param = new HashMap<>();
        param.put("goods_id", id);
        param.put("page", "1");
        return super.fetch(ApiUrls.GOODS_COUPONS, param, GoodsDetailCouponEntity.class);
    }

    //领取优惠券
    public LiveData<String[]> getCouponStatus(String couponId) {
        // Result array: index 0 is coupon_status and index 1 depends on it. For "52000" and
        // "52002" it holds a drawable resource id as a decimal string, for "52001" the reply's
        // content text, and for any other status it stays null.
        final MutableLiveData<String[]> liveData = new MutableLiveData<>();
        Map<String, String> param = new HashMap<>();
        param.put("coupon_id", couponId);
        HttpEngineFactory.getEngine().post2(ApiUrls.GET_COUPON, param, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject root = new JSONObject(response);
                    JSONObject list = root.getJSONObject("list");
                    // optString gives "" when the field is missing, which matches no case below,
                    // yet the array is still published.
                    String stat = list.optString("coupon_status");
                    String[] str = new String[2];
                    str[0] = stat;
                    switch (stat) {
                        case "52002":
                            str[1] = String.valueOf(R.mipmap.ic_product_coupon_get_gone);
                            break;
                        case "52001":
                            str[1] = list.optString("content");
                            break;
                        case "52000":
                            str[1] = String.valueOf(R.mipmap.ic_product_coupon_get_success);
                            break;
                    }
                    liveData.setValue(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, IOException e, int id) {

            }
        });
        return liveData;
    }

    //修改商品上下架状态
    public LiveData<SimpleModelLiveDataMsg> updateShelfState(String goodsId, final String shelfState) {
        final MutableLiveData<SimpleModelLiveDataMsg> data = new MutableLiveData<>();
        String url;
        if (shelfState.equals("41002")) {
            url = "store/goods/shelf_goods";
        } else {
            url = "store/goods/lower_goods";
        }

        Map<String, String> param = new HashMap<>();
        param.put("goods_id", goodsId);

        HttpEngineFactory.getEngine().post2(url, param, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    SimpleModelLiveDataMsg msg = new SimpleModelLiveDataMsg();
                    if (jsonObject.getString("code").equals("40000")) {
                        if (shelfState.equals("41002")) {
                            msg.setMsg(41001);
                        } else {
                            msg.setMsg(41002);
                        }
                    } else {
                        msg.setMsg(-1);
                    }
                    // The hint is read after msg is set but before publishing, so a reply without
                    // "hint" throws and nothing is delivered, even on success.
                    msg.setHint(jsonObject.getString("hint"));
                    data.setValue(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int id) {

            }
        });

        return data;
    }

}
