/*
 * Loads one company's detail, sets or clears its collected state, and shares it. loadDetail reads
 * the "id" intent extra into companyId, which collect and cancelCollect later send as data_id, so
 * loadDetail has to run first. Both collect calls post to "collect/write" and return a LiveData
 * that their HTTP callback fills with one Boolean. share builds an Item from the entity's share
 * info and picks a share channel by the size of its top list.
 */
package org.dalvonia.merchantmodule.model;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.merchantmodule.utils.CompanyShareListener;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.http.BaseDataModel;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.model.Item;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyHomeModel extends BaseDataModel {

  /**
   * Set by loadDetail and null until then.
   */
  private String companyId;

  public LiveData<ApiResponse<CompanyHomeEntity>> loadDetail(Activity activity) {
    Bundle extras = activity.getIntent().getExtras();
    // Missing extras throw, while an empty or absent id finishes the activity and returns a
    // LiveData that never receives a value.
    if (extras == null) {
      throw new IllegalArgumentException("missing id");
    }

    companyId = extras.getString("id", "");
    if (companyId.length() == 0) {
      activity.finish();
      return new MutableLiveData<>();
    }
    Map<String, String> params = new HashMap<>();
    params.put("id", companyId);
    // Only reached with a non-empty id, which is also kept for the collect calls.
    return fetch("companys/detail", params, CompanyHomeEntity.class);
  }

  public String getCompanyId() {
    return this.companyId;
  }

  public LiveData<Boolean> collect() {
    MutableLiveData<Boolean> result = new MutableLiveData<>();
    Map<String, String> params = new HashMap<>();
    params.put("type", "1");
    params.put("category_id", "3");
    params.put("data_id", companyId);
    HttpEngineFactory.getEngine().post2("collect/write", params, new HttpCallback() {
      @Override public void onSuccess(String response, int requestCode) {
        try {
          JSONObject object = new JSONObject(response);
          // True only when the code is "40000"; any other code, unparsable JSON or a network error
          // sets false, so each outcome yields one value for observers.
          result.setValue(object.getString("code").equals("40000"));
        } catch (JSONException e) {
          e.printStackTrace();
          result.setValue(false);
        }
      }

      @Override public void onError(Request request, IOException e, int requestCode) {
        result.setValue(false);
      }
    });
    return result;
  }

  public LiveData<Boolean> cancelCollect() {
    MutableLiveData<Boolean> result = new MutableLiveData<>();
    Map<String, String> params = new HashMap<>();
    // Same endpoint and category_id as collect; only type "2" differs.
    params.put("type", "2");
    params.put("data_id", companyId);
    params.put("category_id", "3");
    HttpEngineFactory.getEngine().post2("collect/write", params, new HttpCallback() {
      @Override public void onSuccess(String response, int requestCode) {
        try {
          JSONObject object = new JSONObject(response);
          result.setValue(object.getString("code").equals("40000"));
        } catch (JSONException e) {
          e.printStackTrace();
          result.setValue(false);
        }
      }

      @Override public void onError(Request request, IOException e, int requestCode) {
        result.setValue(false);
      }
    });
    return result;
  }

  public void share(Context context, CompanyHomeEntity entity) {
    ShareLauncher launcher = new ShareLauncher(context);
    Item item = new Item();
    item.title  = entity.getList().getShareInfo().getShareTitle();
    item.content    = entity.getList().getShareInfo().getShareDesc();
    item.imageUrl   = entity.getList().getShareInfo().getShareImg();
    item.linkUrl   = entity.getList().getShareInfo().getShareUrl();
    // Fewer than two top-list entries share through WebShareTarget on the just_wx channel; two or
    // more use CompanyShareListener on all channels, e.g. one entry goes to just_wx and three go
    // to all.
    if (entity.getList().getTop_list().size() < 2) {
      launcher.share(item, new WebShareTarget(context, item), ShareLauncher.ShareChannel.just_wx);
    } else {
      launcher.share(item,new CompanyShareListener(context, entity), ShareLauncher.ShareChannel.all);
    }
  }
}
