/**
 * Stand-in for the JPush Android SDK: there is no push service here, so no alias is registered
 * and the device never gets a registration id (an empty string, as before registration).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
