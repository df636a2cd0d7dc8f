/*
 * Adds this module's seven screen routes to the caller's map, one put per key, and keeps nothing
 * between calls; calling it twice leaves the same entries because a repeated put just replaces the
 * value.
 */
package com.fyp.generate_route.appExtraModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.appextramodule.activity.ActivityAboutApp;
import org.dalvonia.appextramodule.activity.ActivityFeedBack;
import org.dalvonia.appextramodule.activity.ActivityInformationDetails;
import org.dalvonia.appextramodule.activity.ActivityMyCollect;
import org.dalvonia.appextramodule.activity.ActivityMyWallet;
import org.dalvonia.appextramodule.activity.PersonDataSettingActivity;
import org.dalvonia.appextramodule.activity.WalletDetailActivity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("ACTIVITY_ABOUT_APP",ActivityAboutApp.class);
routes.put("ACTIVITY_FEED_BACK",ActivityFeedBack.class);
// The key is singular while the class is ActivityInformationDetails, so lookups must use the key
// exactly as spelled here.
routes.put("ACTIVITY_INFORMATION_DETAIL",ActivityInformationDetails.class);
routes.put("ACTIVITY_MY_COLLECT",ActivityMyCollect.class);
routes.put("ACTIVITY_MY_WALLET",ActivityMyWallet.class);
routes.put("PERSON_DATA_SETTING_ACTIVITY",PersonDataSettingActivity.class);
routes.put("WALLET_DETAIL_ACTIVITY",WalletDetailActivity.class);
}}
