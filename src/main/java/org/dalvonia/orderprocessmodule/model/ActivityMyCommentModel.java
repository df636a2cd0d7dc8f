/*
 * Handles the data side of the comment page. It reads the goods and order ids from the Intent that
 * opened the page, and it sends a review request or an abandon request over the shared HTTP
 * engine. Both request methods build a map of string params, pass it with a callback to
 * HttpEngineFactory.getEngine().get, and return a new LiveData at once. The value is set later,
 * when the callback runs. Callers must observe the returned LiveData to learn the outcome, and
 * each method uses its own status numbers: submitComment uses 0 to 3, abandonComment uses 0 and
 * -1.
 */
package org.dalvonia.orderprocessmodule.model;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.utilslibrary.entity.SimpleModelLiveDataMsg;
import org.dalvonia.utilslibrary.http.BaseDataModel;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.json.JSONException;
import org.json.JSONObject;

/*评论页数据Model*/
public class ActivityMyCommentModel extends BaseDataModel {
    /*获取启动这个页面的intent中携带的参数*/
    public Map<String,String> getIntentParams(Activity activity) {
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is nothing to read, so it throws. If a key is missing from an
        // existing bundle, getString gives null and the map holds that null.
        if (bundle==null){
            throw new IllegalArgumentException("");
        }
        String goods_id = bundle.getString("goods_id");
        String order_id = bundle.getString("order_id");
        Map<String,String> params = new HashMap<>();
        params.put("goods_id",goods_id);
        params.put("order_id",order_id);
        return params;
    }

    /*提交评价*/
    public LiveData<SimpleModelLiveDataMsg> submitComment(String commentId,String content,List<String> images){
        final MutableLiveData<SimpleModelLiveDataMsg> result = new MutableLiveData<>();
        // Empty content is refused locally with status 0 and no request is sent. content must be
        // non-null for the length check.
        if (content.length()==0){
            result.setValue(new SimpleModelLiveDataMsg(0,""));
            return result;
        }
        Map<String,String> params = new HashMap<>();
        params.put("comment_id",commentId);
        params.put("content",content);
        // Builds the images param by hand as a JSON-style array of quoted strings: a list of a.jpg
        // and b.jpg gives ["a.jpg","b.jpg"], and an empty list gives [].
        StringBuilder strImages = new StringBuilder();
        strImages.append("[");
        for (int i = 0; i < images.size(); i++) {
            strImages.append("\""+images.get(i)+"\"");
            // Adds a comma between entries but not after the last one.
            if (i!=(images.size()-1)){
                strImages.append(",");
            }
        }
        strImages.append("]");
        params.put("images", strImages.toString());
        // The callbacks call MutableLiveData.setValue, which must run on the main thread, so the
        // engine is expected to deliver its callbacks there.
        HttpEngineFactory.getEngine().get("store/goods/comment/review", params, new HttpCallback() {
            @Override
            public void onSuccess(String json, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String hint = jsonObject.getString("hint");
                    String code = jsonObject.getString("code");
                    // A code of exactly "40000" gives status 1 with the server hint, and any other
                    // code gives 2 with the hint. getString throws JSONException when "hint" or
                    // "code" is absent, which leads to status 3.
                    if (code.equals("40000")){
                        result.setValue(new SimpleModelLiveDataMsg(1,hint));
                    }else {
                        result.setValue(new SimpleModelLiveDataMsg(2,hint));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setValue(new SimpleModelLiveDataMsg(3,""));
                }
            }

            @Override
            public void onError(Request request, IOException e, int flag) {
                // A network failure also reports 3 with an empty hint, the same as a bad response,
                // so observers cannot tell the two apart.
                result.setValue(new SimpleModelLiveDataMsg(3,""));
            }
        });
        return result;
    }

    /*放弃评论*/
    public LiveData<SimpleModelLiveDataMsg> abandonComment(String goodsId,String orderId){
        final MutableLiveData<SimpleModelLiveDataMsg> result = new MutableLiveData<>();
        Map<String,String> params = new HashMap<>();
        params.put("goods_id",goodsId);
        params.put("order_id",orderId);
        HttpEngineFactory.getEngine().get("store/goods/comment/abandon", params, new HttpCallback() {
            @Override
            public void onSuccess(String json, int flag) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String hint = jsonObject.getString("hint");
                    String code = jsonObject.getString("code");
                    // In this method "40000" maps to 0, and everything else, including parse and
                    // network failures below, maps to -1.
                    if (code.equals("40000")){
                        result.setValue(new SimpleModelLiveDataMsg(0,hint));
                    }else {
                        result.setValue(new SimpleModelLiveDataMsg(-1,hint));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setValue(new SimpleModelLiveDataMsg(-1,""));
                }
            }

            @Override
            public void onError(Request request, IOException e, int flag) {
                result.setValue(new SimpleModelLiveDataMsg(-1,""));
            }
        });
        return result;
    }
}
