/*
 * Contract for a module route table: implementations put route names and their classes into the
 * map RouteManager supplies.
 */
package com.fyp.routeapi;

import java.util.Map;

public interface RouteProvider {

    /**
     * 注册路由
     */
    void registerRoutes(Map<String, Class<?>> routes);
}
