package org.dalvonia.appcoremodule;

import android.app.Application;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.utilslibrary.AppContextHolder;
import org.dalvonia.utilslibrary.share2.UmengHelper;

/**
 * The program's Application: holds the app context, loads the modules' routes and sets up the share
 * SDK before the first screen starts.
 */
public class CoreApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();
    AppContextHolder.getInstance().init(this);
    RouteManager.getInstance(this).loadRoutes();
    UmengHelper.init(this);
  }
}
