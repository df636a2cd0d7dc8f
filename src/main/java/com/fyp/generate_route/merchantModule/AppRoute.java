/*
 * Route table for the merchant module: RouteManager creates this provider by reflection and calls
 * registerRoutes, which adds five string keys mapped to activity classes into the manager's shared
 * map.
 */
package com.fyp.generate_route.merchantModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.merchantmodule.activity.ActivityCompanyHome;
import org.dalvonia.merchantmodule.activity.ActivityOrderManageDetail;
import org.dalvonia.merchantmodule.activity.ActivityOrderManager;
import org.dalvonia.merchantmodule.activity.ActivityShopManagement;
import org.dalvonia.merchantmodule.activity.CompanyApplyActivity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        // Keys are matched exactly by RouteManager.getRouteClass, so callers must spell them
        // identically; a key that another provider also registers keeps whichever value was put
        // last.
        routes.put("ACTIVITY_COMPANY_HOME",ActivityCompanyHome.class);
routes.put("ACTIVITY_ORDER_MANAGER_DETAIL",ActivityOrderManageDetail.class);
routes.put("ACTIVITY_ORDER_MANAGER",ActivityOrderManager.class);
routes.put("ACTIVITY_SHOP_MANAGEMENT",ActivityShopManagement.class);
routes.put("COMPANY_APPLY_ACTIVITY",CompanyApplyActivity.class);
}}
