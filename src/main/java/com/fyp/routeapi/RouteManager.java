/*
 * Singleton route registry: loadRoutes asks RouteScanner for provider class names, instantiates
 * each as a RouteProvider and lets it fill one shared name-to-class map. getRouteClass resolves
 * names from that map, and createInstance builds objects through a matching public constructor.
 * loadRoutes must run before lookups, otherwise every name resolves to null.
 */
package com.fyp.routeapi;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class RouteManager {

    private static RouteManager instance;
    private Context context;
    private Map<String,Class<?>> routes;
    boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static RouteManager getInstance(Context context){
        if(instance == null){
            synchronized (RouteManager.class){
                if(instance == null){
                    instance = new RouteManager(context);
                }
            }
        }
        return instance;
    }

    private RouteManager(Context context){
        // The static instance keeps the application context rather than the caller's, so it does
        // not hold on to an Activity; the context passed on later getInstance calls is ignored.
        this.context = context.getApplicationContext();
        routes = new HashMap<>();
    }

    /**
     * 加载路由
     */
    public void loadRoutes(){
        RouteScanner scanner = new RouteScanner();
        try {
            List<String> classNames = scanner.scanClassNames(context);
            for(String className : classNames){
                // Each scanned class needs a public no-argument constructor and must implement
                // RouteProvider. Any exception ends the whole loop, so providers after a failing
                // one are never registered.
                Class<?> routeProvider = Class.forName(className);
                Object obj = routeProvider.newInstance();
                ((RouteProvider)obj).registerRoutes(routes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param name 路由名
     * @param params 构造函数需要传入的参数(注意个数一定要与types一致)
     * @param types 构造函数参数的类型
     * @return 创建的类对象
     */
    public Object createInstance(String name,Object[] params,Class[] types){
        // Checked before the lookup, so a mismatch throws even for an unknown route name.
        if(params.length != types.length){
            throw new IllegalArgumentException("type and params must  match");
        }
        try {
            Class clazz = getRouteClass(name);
            // An unregistered name yields null rather than an exception.
            if (clazz == null) return null;
            // Only public constructors are found, matched on the exact types given, e.g.
            // {Context.class} for a class built from a Context. Reflection failures are printed
            // and reported as null.
            Constructor constructor = clazz.getConstructor(types);
            return constructor.newInstance(params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Class getRouteClass(String name){
        Iterator<Map.Entry<String, Class<?>>> iterator = routes.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Class<?>> pair = iterator.next();
            // Linear scan comparing each key with equals; a null name never matches and returns
            // null.
            if(pair.getKey().equals(name)){
                return pair.getValue();
            }
        }
        return null;
    }

}
