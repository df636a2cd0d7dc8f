/*
 * Adds this module's single route, the purchasing zone screen, to the caller's map.
 */
package com.fyp.generate_route.agentModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.agent.activity.PurchasingZoneActivity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("PURCHASING_ZONE_ACTIVITY",PurchasingZoneActivity.class);
}}
