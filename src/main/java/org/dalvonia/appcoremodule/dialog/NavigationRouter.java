/*
 * Maps a LinkParams type to a screen and starts it with a Bundle carrying the extra that screen
 * reads. News, company and product types look up their activity class by route name through
 * RouteManager and pass "id". "weburl" opens ActivityWeb with "url", and the nav types open
 * NavigationGoodsListActivity with "nav_id". Any other type falls through to the image preview.
 * Checks run in order, and the first match wins.
 */
package org.dalvonia.appcoremodule.dialog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.appcoremodule.activity.NavigationGoodsListActivity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class NavigationRouter {

    public static void route(Context context, LinkParams linkParams){
        String id = linkParams.getId();
        Bundle bundle = new Bundle();
        String type = linkParams.getType();
        // equals is called on the type, so a null type throws a NullPointerException before any
        // screen opens.
        if (type.equals("news_detail")) {
            bundle.putString("id", id);
            ActivityUtils.startActivity(
                    context,
                    RouteManager.getInstance(context).getRouteClass("ACTIVITY_INFORMATION_DETAIL"),
                    bundle);
        } else if (type.equals("company_home") || type.equals("company_detail")) {
            bundle.putString("id", id);
            ActivityUtils.startActivity(
                    context,
                    RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME"),
                    bundle);
        } else if (type.equals("product_detail") || type.equals("goods_detail")) {
            bundle.putString("id", id);
            ActivityUtils.startActivity(
                    context,
                    RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"),
                    bundle);
        } else if (type.equals("weburl")) {
            bundle.putString("url", linkParams.getUrl());
            ActivityUtils.startActivity(
                    context,
                    ActivityWeb.class,
                    bundle);
        }else if(type.equals("nav_detail") || type.equals("nav_editor")){
            bundle.putString("nav_id",linkParams.getId());
            ActivityUtils.startActivity(
                    context,
                    NavigationGoodsListActivity.class,
                    bundle);
        } else {
            // Reached by every unmatched type. For example, images [a, b] with position 1 open the
            // preview on b. The cast requires the list to be an ArrayList.
            bundle.putStringArrayList("list", (ArrayList<String>) linkParams.getImages());
            bundle.putInt("position", linkParams.getPosition());
            bundle.putString("flag", "flagthree");
            ActivityUtils.startActivity(
                    context,
                    PreviewImageActivity.class,
                    bundle);
        }
    }
}
