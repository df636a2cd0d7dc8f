/*
 * Adds this module's five screen routes to the map the caller passes in; each put overwrites any
 * class already stored under that key.
 */
package com.fyp.generate_route.appCoreModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.appcoremodule.activity.ActivityMyMessage;
import org.dalvonia.appcoremodule.activity.CommProductSearchActivity;
import org.dalvonia.appcoremodule.activity.LoginSelectActivity;
import org.dalvonia.appcoremodule.activity.Test3Activity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("ACTIVITY_MAIN_HOME", ActivityMainHome.class);
        routes.put("ACTIVITY_MY_MESSAGE", ActivityMyMessage.class);
        // The key does not follow the class name: Test3Activity is reached only through
        // ACTIVITY_TEST.
        routes.put("ACTIVITY_TEST", Test3Activity.class);
        routes.put("COMM_PRODUCT_SEARCH_ACTIVITY", CommProductSearchActivity.class);
        routes.put("LOGIN_SELECT_ACTIVITY", LoginSelectActivity.class);
    }
}
