package org.dalvonia.utilslibrary.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

/**
 * WeChat sign-in through the Umeng SDK. Started for a result: RESULT_OK carries the user's WeChat
 * data as a JSON string in the extra "data"; a failed or cancelled sign-in ends with
 * RESULT_CANCELED.
 */
public class ThirdLoginActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
      @Override public void onStart(SHARE_MEDIA platform) {
      }

      @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra("data", new JSONObject(data).toString());
        setResult(RESULT_OK, intent);
        finish();
      }

      @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        LogUtil.log("third login failed: " + t);
        setResult(RESULT_CANCELED);
        finish();
      }

      @Override public void onCancel(SHARE_MEDIA platform, int action) {
        setResult(RESULT_CANCELED);
        finish();
      }
    });
  }
}
