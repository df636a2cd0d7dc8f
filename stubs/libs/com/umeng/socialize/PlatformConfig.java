/** Stand-in for the Umeng share SDK PlatformConfig: keeps the WeChat app keys; no platform is reachable. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
