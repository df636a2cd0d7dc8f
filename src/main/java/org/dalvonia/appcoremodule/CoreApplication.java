package org.dalvonia.appcoremodule;

import android.app.Application;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.utilslibrary.AppContextHolder;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.share2.UmengHelper;

/**
 * The program's Application: holds the app context, takes the backend the developer switch stored,
 * loads the modules' routes and sets up the share SDK before the first screen starts.
 */
public class CoreApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();
    AppContextHolder.getInstance().init(this);
    String storedBaseUrl = PreferenceHelper.getInstance(this).getString("app_base_url");
    if (!storedBaseUrl.isEmpty()) ApiConfig.baseUrl = storedBaseUrl;
    RouteManager.getInstance(this).loadRoutes();
    UmengHelper.init(this);
  }
}
