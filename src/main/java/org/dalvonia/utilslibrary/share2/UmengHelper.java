/*
 * Static wrappers for the Umeng SDK: init sets it up for phones with logging on and registers the
 * WEIXIN platform keys, and deleteWeixinOauth clears the stored WEIXIN authorization.
 */
package org.dalvonia.utilslibrary.share2;

import android.app.Activity;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengHelper {

    public static void init(Context context) {

        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin("", "");
    }

    public static void deleteWeixinOauth(Context context) {
        // context must be an Activity, or the cast throws ClassCastException.
        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
    }
}
