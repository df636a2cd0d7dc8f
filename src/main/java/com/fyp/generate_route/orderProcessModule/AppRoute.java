/*
 * Route table for the order-process module, registered into the same shared map as the merchant
 * table. Besides activities it maps an adapter, a fragment and a nested entity class, so callers
 * can resolve any of them by name and build it through RouteManager.createInstance.
 */
package com.fyp.generate_route.orderProcessModule;

import com.fyp.routeapi.RouteProvider;

import java.util.Map;

import org.dalvonia.orderprocessmodule.activity.ActivityAddress;
import org.dalvonia.orderprocessmodule.activity.ActivityAddressEdit;
import org.dalvonia.orderprocessmodule.activity.ActivityLogistics;
import org.dalvonia.orderprocessmodule.activity.ActivityOrder;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderDetails;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.activity.AfterTheDetailsActivity;
import org.dalvonia.orderprocessmodule.adapter.GroupDataAdapter;
import org.dalvonia.orderprocessmodule.fragment.ShoppingCartFragment;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;

public class AppRoute implements RouteProvider {
    @Override
    public void registerRoutes(Map<String, Class<?>> routes) {
        routes.put("ACTIVITY_ADDRESS",ActivityAddress.class);
routes.put("ACTIVITY_ADDRESS_EDIT",ActivityAddressEdit.class);
routes.put("ACTIVITY_LOGISTICS",ActivityLogistics.class);
routes.put("ACTIVITY_ORDER",ActivityOrder.class);
routes.put("ACTIVITY_ORDER_DETAILS",ActivityOrderDetails.class);
routes.put("ACTIVITY_PRODUCT_DETAIL",ActivityProductDetail.class);
routes.put("AFTER_THE_DETAILS_ACTIVITY",AfterTheDetailsActivity.class);
// This key and the next break the upper-case style of the others; lookups must use them exactly as
// written, case included.
routes.put("GroupDataAdapter",GroupDataAdapter.class);
// The nested bean class is registered under a flattened key, and lookups must use that key rather
// than the class path.
routes.put("GoodsDetailEntity_RecordBean",GoodsDetailEntity.ListBean.GroupBean.RecordBean.class);
routes.put("FRAGMENT_SHOPPING_CART",ShoppingCartFragment.class);
}}
