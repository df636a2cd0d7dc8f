/*
 * Shared thread pool sized from the processor count, created on the first getInstance call and
 * returned on every later one.
 */
package com.fyp.routeapi;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RouteExecutor extends ThreadPoolExecutor {

    private static RouteExecutor instance;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static RouteExecutor getInstance(){
        if(instance == null){
            synchronized (RouteExecutor.class){
                if(instance == null){
                    // With 4 processors, 4 core threads run tasks and further tasks wait in the
                    // 64-slot queue. A fifth thread starts only once the queue is full and is
                    // reclaimed after 30 idle seconds. Beyond that, submissions are rejected by
                    // the executor's default abort policy.
                    instance = new RouteExecutor(cpuCount,cpuCount+1,
                            30, TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(64));
                }
            }
        }
        return instance;
    }

    private RouteExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
