/*
 * Loads the goods detail page for the ids carried in the activity's intent extras, through the
 * inherited cached fetch.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.model;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.http.BaseDataModel;

public class GoodsDetailModel extends BaseDataModel {

    public LiveData<ApiResponse<GoodsDetailEntity>> getGoodsDetail(Activity activity, LifecycleOwner owner, int page, boolean restore) {
        String[] args = getIntentIds(activity);

        String url = "store/goods/item";

        Map<String, String> param = new HashMap<>();
        param.put("id", args[0]);
        // The group record id is sent only when it is present and non-empty.
        if (args[1] != null && args[1].length() != 0) {
            param.put("groupRecordId", args[1]);
        }
        // The page number is sent as a decimal string, so 2 becomes "2".
        param.put("page", page + "");

        return fetchWithCache(url, param, GoodsDetailEntity.class, owner, restore);
    }

    /**
     * Returns {id, group_id}. With no extras both entries stay null; otherwise a missing key
     * becomes an empty string.
     */
    public String[] getIntentIds(Activity activity) {
        String[] ids = new String[2];

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) return ids;
        ids[0] = bundle.getString("id", "");
        ids[1] = bundle.getString("group_id", "");

        return ids;
    }
}
