/*
 * Supplies a shared activity base: on creation it registers with ActivityStack, stores itself in
 * activity and configures a LoadingHelper, and on destruction it undoes those steps and closes any
 * open progress dialog. Subclasses reach HTTP calls, image loading, toasts, logging and navigation
 * through thin delegating methods. They can also style a Toolbar whose back arrow defers to
 * interceptBackPressed. The menu popup and the LoadingDialog are each built on first use and then
 * reused from their fields. Four protected hooks with fixed defaults let subclasses tune the
 * loading view and back handling.
 */
package org.dalvonia.utilslibrary.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.Map;

import com.fyp.routeapi.RouteManager;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.helper.LoadingHelper;

public abstract class BaseActivity extends BaseBackActivity {
  /**
   * 当前activity
   */
  protected Activity activity;

  /**
   * Stays null until the first showProgress call creates it, and dismissProgress checks for that
   * null.
   */
  protected LoadingDialog progressDialog;

  /**
   * Built on the first tap of the menu image in setupToolbarWithMenu and reused afterwards; each
   * entry's click handler dismisses it.
   */
  private PopupWindow popupWindow;

  protected Toast toast = null;

  /**
   * Configured in onCreate through initLoadingView and released in onDestroy.
   */
  private LoadingHelper loadingHelper;

  /**
   * activity is assigned before initLoadingView, so later code reading the field sees this
   * instance; the ActivityStack registration here is paired with removeActivity in onDestroy.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.getInstance().addActivity(this);
    activity = this;
    initLoadingView();
  }

  private void initLoadingView() {
    loadingHelper = LoadingHelper.with(this);
    // With the default false, the helper is set up from shouldShowLoading and getStatusBarColor,
    // which is -1 unless overridden. Returning true uses setDefault instead.
    if (!shouldUseLoadingView()) {
      loadingHelper.setup(shouldShowLoading(), 0.2F).setStatusBarColor(getStatusBarColor());
    } else {
      loadingHelper.setDefault();
    }
    // init runs last, after either branch has configured the helper.
    loadingHelper.init();
  }

  private void initMenuPopup() {
    // Runs only while popupWindow is null, so the three entry listeners are attached once per
    // activity.
    View view = View.inflate(activity, R.layout.popupwindow_home, null);
    popupWindow = new PopupWindow(view, -2, -2);
    // An outside-touchable PopupWindow is given a background drawable, here an empty
    // BitmapDrawable, so a tap outside can close it.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    LinearLayout ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
    LinearLayout ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
    LinearLayout ll_kefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
    ll_message.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        boolean isLogin = DisplayUtils.isLogin(activity);
        // When the user is not logged in the tap does nothing and the popup stays open.
        if (isLogin) {
          Class<?> goToClass = RouteManager.getInstance(activity).getRouteClass(
              "ACTIVITY_MY_MESSAGE");
          openActivity(goToClass);
          popupWindow.dismiss();
        }
      }
    });
    ll_home.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The home route receives index 0 in its extras, and this activity then finishes itself so
        // it leaves the back stack.
        bundle.putInt("index", 0);
        Class<?> goToClass = RouteManager.getInstance(activity).getRouteClass(
            "ACTIVITY_MAIN_HOME");
        ActivityUtils.startActivityWithExtras(activity, goToClass, bundle);
        popupWindow.dismiss();
        finish();
      }
    });
    ll_kefu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogUtil.DialogBuilder builder = new DialogUtil.DialogBuilder(activity);
        builder.setMessage(activity.getString(R.string.tips_callphone))
            .setPositiveButton(activity.getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL only opens the dialer with the company_phone preference filled
                    // in as a tel: URI; the user still places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + PreferenceHelper.getInstance(activity).get("company_phone")
                            .toString())));
                    dialog.dismiss();
                  }
                })
            .setNegativeButton(activity.getString(R.string.cancle),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                })
            .create();
        builder.create().show();
        // The popup closes at once while the confirmation dialog stays on screen.
        popupWindow.dismiss();
      }
    });
  }

  private void initProgressDialog() {
    progressDialog = new LoadingDialog(activity);
  }

  public void log(Object msg) {
    // msg.toString() is called directly, so msg must not be null.
    LogUtil.log(msg.toString());
  }

  public void loadImage(ImageView imageView, String url) {
    ImageLoader.getInstance().load(imageView, url);
  }

  public void postRequest(String action, Map<String, String> params, HttpCallback callback,
      int requestId) {
    // callback and requestId go to the engine from HttpEngineFactory unchanged.
    HttpEngineFactory.getEngine().postWithVersion(action, params, callback, requestId);
  }

  public void postRequestWithProgress(String action, Map<String, String> params,
      HttpCallback callback, int requestId) {
    // The dialog is shown before sending and this method never closes it; dismissProgress must be
    // called later, for example from the callback, or onDestroy closes it.
    showProgress(0);
    postRequest(action, params, callback, requestId);
  }

  public void getRequest(String action, Map<String, String> params, HttpCallback callback,
      int requestId) {
    HttpEngineFactory.getEngine().getWithVersion(action, params, callback, requestId);
  }

  public void showToast(String msg) {
    ActivityUtils.showToast(activity, msg);
  }

  /**
   * The navigation arrow calls onBackPressed only when interceptBackPressed returns false, so a
   * subclass returning true takes over the arrow; the other two setup methods install the same
   * listener.
   */
  public void setupToolbar(Toolbar toolbar) {
    toolbar.setBackgroundColor(getResources().getColor(R.color.app_bar));
    toolbar.setNavigationIcon(R.mipmap.ic_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!interceptBackPressed()) {
          onBackPressed();
        }
      }
    });
  }

  /**
   * Same as setupToolbar, plus a title drawn in the app_text_bar colour.
   */
  public void setupToolbarTitle(Toolbar toolbar, String title) {
    toolbar.setBackgroundColor(getResources().getColor(R.color.app_bar));
    toolbar.setNavigationIcon(R.mipmap.ic_back);
    toolbar.setTitle(title);
    toolbar.setTitleTextColor(getResources().getColor(R.color.app_text_bar));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!interceptBackPressed()) {
          onBackPressed();
        }
      }
    });
  }

  /**
   * The popup is created on the first tap of imgToolbar, then shown as a drop-down under the
   * tapped view on every tap.
   */
  public void setupToolbarWithMenu(Toolbar toolbar, String title, ImageView imgToolbar) {
    toolbar.setBackgroundColor(getResources().getColor(R.color.app_bar));
    toolbar.setNavigationIcon(R.mipmap.ic_back);
    toolbar.setTitle(title);
    toolbar.setTitleTextColor(getResources().getColor(R.color.app_text_bar));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!interceptBackPressed()) {
          onBackPressed();
        }
      }
    });
    imgToolbar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (popupWindow == null) {
          initMenuPopup();
        }
        popupWindow.showAsDropDown(v);
      }
    });
  }

  public void openActivity(Class<?> tarClass) {
    ActivityUtils.startActivity(activity, tarClass);
  }

  /**
   * 带requestcode的页面跳转
   *
   * @param tarClass
   * @param requestCode
   */
  public void openActivityForResult(Class<?> tarClass, int requestCode) {
    // The result comes back through onActivityResult under the given requestCode.
    LogUtil.log("跳转类名-----" + tarClass);
    startActivityForResult(new Intent(activity, tarClass), requestCode);
  }

  public void openActivityForResult(Class<?> tarClass, Bundle extras, int requestCode) {
    LogUtil.log("跳转类名-----" + tarClass);
    Intent intent = new Intent(activity, tarClass);
    intent.putExtras(extras);
    startActivityForResult(intent, requestCode);
  }

  public void openActivity(Class<?> tarClass, Bundle extras) {
    ActivityUtils.startActivityWithExtras(activity, tarClass, extras);
  }

  /**
   * The result only reaches the caller once this activity finishes, which this method does not do.
   */
  public void setResultWithData(int resultCode, Bundle extras) {
    Intent intent = new Intent();
    intent.putExtras(extras);
    setResult(resultCode, intent);
  }

  @Override protected void onDestroy() {
    // Unregisters from ActivityStack, closes any showing progress dialog and destroys the loading
    // helper before the superclass teardown.
    ActivityStack.getInstance().removeActivity(this);
    dismissProgress();
    if (loadingHelper != null) loadingHelper.destroy();
    super.onDestroy();
  }

  /**
   * The dialog is created on the first call and shown only if it is not already showing, so
   * repeated calls leave a single dialog on screen.
   */
  public void showProgress(int message) {
    if (progressDialog == null) {
      initProgressDialog();
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * Returns quietly when no dialog was ever created; otherwise acts only on a dialog that is
   * currently showing.
   */
  public void dismissProgress() {
    if (progressDialog == null) {
      return;
    }
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog.cancel();
    }
  }

  /**
   * Passed to the helper's setStatusBarColor only when shouldUseLoadingView returns false.
   */
  protected int getStatusBarColor() {
    return -1;
  }

  /**
   * Returning true sends initLoadingView to loadingHelper.setDefault, where neither
   * getStatusBarColor nor shouldShowLoading is consulted.
   */
  protected boolean shouldUseLoadingView() {
    return false;
  }

  /**
   * Becomes the first argument of loadingHelper.setup, with 0.2F as the second.
   */
  protected boolean shouldShowLoading() {
    return true;
  }

  /**
   * Return true to stop the toolbar navigation arrow from calling onBackPressed.
   */
  protected boolean interceptBackPressed() {
    return false;
  }
}
