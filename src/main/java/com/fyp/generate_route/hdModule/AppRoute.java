/*
 * Adds this module's four screen routes to the caller's map, each put replacing any earlier class
 * under the same key.
 */
package com.fyp.generate_route.hdModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.hdmodule.activity.ActivityMineCommission;
import org.dalvonia.hdmodule.activity.ActivityMyWithdrawalsLogs;
import org.dalvonia.hdmodule.activity.FansManagerActivity;
import org.dalvonia.hdmodule.activity.ShopKeeperManagerActivity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("ACTIVITY_MINE_COMMISSION", ActivityMineCommission.class);
        // Key and class name differ (WITHDRAW against Withdrawals); callers must use the key as
        // written.
        routes.put("ACTIVITY_MY_WITHDRAW_LOGS", ActivityMyWithdrawalsLogs.class);
        routes.put("FANS_MANAGER_ACTIVITY", FansManagerActivity.class);
        routes.put("SHOP_KEEPER_MANAGER_ACTIVITY", ShopKeeperManagerActivity.class);
    }
}
