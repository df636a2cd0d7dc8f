/*
 * Registers this module's four screens and one adapter class under fixed string keys by putting
 * each pair into the map the caller passes in; it keeps no state of its own.
 */
package com.fyp.generate_route.activityEntranceModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.activityentrancemodule.activity.ActivityDiscountCoupon;
import org.dalvonia.activityentrancemodule.activity.ActivityMyCouponNew;
import org.dalvonia.activityentrancemodule.activity.ActivityMyScore;
import org.dalvonia.activityentrancemodule.activity.GroupDetailActivity;
import org.dalvonia.activityentrancemodule.adapter.GroupHeadListAdapter;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("ACTIVITY_DISCOUNT_COUPON",ActivityDiscountCoupon.class);
// This key resolves to ActivityMyCouponNew; Map.put replaces any class an earlier provider stored
// under the same key, so the provider that runs last wins.
routes.put("ACTIVITY_MY_COUPON",ActivityMyCouponNew.class);
routes.put("ACTIVITY_MY_SCORE",ActivityMyScore.class);
routes.put("GROUP_DETAIL_ACTIVITY",GroupDetailActivity.class);
// Built by name with a List of avatar urls (order detail, goods detail group view).
routes.put("GroupHeadListAdapter",GroupHeadListAdapter.class);
}}
