/*
 * Returns HttpManager.getInstance() unless AppConfig.useOkHttpEngine is set, in which case it
 * returns the OkHttpEngine singleton.
 */
package org.dalvonia.utilslibrary.http;

import org.dalvonia.utilslibrary.other.AppConfig;

public class HttpEngineFactory {
    public static HttpEngine getEngine() {
        if (!AppConfig.useOkHttpEngine){
            return HttpManager.getInstance();
        }else {
            return OkHttpEngine.getInstance();
        }
    }
}
