/*
 * Forwards a fragment's HTTP requests, logging, image loading, toasts and progress dialog calls to
 * the BaseActivity it is attached to, so fragments share that activity's single progress dialog.
 * onAttach must run first: it casts the context to BaseActivity, which throws ClassCastException
 * for any other host, and until then baseActivity is null.
 */
package org.dalvonia.utilslibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.util.Map;

import org.dalvonia.utilslibrary.http.HttpCallback;

public class BaseFragment extends Fragment {

  protected Activity activity;

  protected BaseActivity baseActivity;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    baseActivity = (BaseActivity) context;
    activity = baseActivity;
  }

  public void getRequest(String action, Map<String, String> params, HttpCallback callback,
      int requestId) {
    baseActivity.getRequest(action, params, callback, requestId);
  }

  public void postRequest(String action, Map<String, String> params, HttpCallback callback,
      int requestId) {
    baseActivity.postRequest(action, params, callback, requestId);
  }

  public void log(Object msg) {
    baseActivity.log(msg);
  }

  public void loadImage(ImageView imageview, String url) {
    baseActivity.loadImage(imageview, url);
  }

  public void showToast(String msg) {
    baseActivity.showToast(msg);
  }

  /**
   * Unlike the activity's openActivity, this starts the intent from the fragment itself rather
   * than going through ActivityUtils.
   */
  public void openActivity(Class<?> tarClass) {
    startActivity(new Intent(baseActivity, tarClass));
  }

  public void openActivity(Class<?> tarClass, Bundle extras) {
    Intent intent = new Intent(baseActivity, tarClass);
    intent.putExtras(extras);
    startActivity(intent);
  }

  public void showProgress(int message) {
    baseActivity.showProgress(message);
  }

  public void dismissProgress() {
    baseActivity.dismissProgress();
  }
}
