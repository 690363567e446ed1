/*
 * Builds a JSON string of identifiers and device details. It reads the user id saved by setUserId
 * and the location that GpsUtil keeps.
 */
package com.jalterel.llds.util;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.jalterel.llds.Constant;
import com.meituan.android.walle.WalleChannelReader;

import org.json.JSONObject;

public class ParamUtil {

    public static void setUserId(Context context, String userId) {
        SharedPreferencesUtil.saveData(context, Constant.USERID, userId);
    }

    /** The user, device, app, channel and location as a JSON string. */
    public static String getParem(Context context) {
        JSONObject json = new JSONObject();
        // Any exception stops the filling early, but what was put so far is still returned. For
        // example, a failing package lookup leaves userId, androidId, brand, model and osVersion
        // in the result.
        try {
            json.put("userId", SharedPreferencesUtil.getData(context, Constant.USERID, ""));
            json.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            // The second argument is what Walle returns when the APK carries no channel.
            json.put("channel", WalleChannelReader.getChannel(context, "gengxin"));
            Location location = GpsUtil.getLocation(context);
            // Latitude and longitude are left out, rather than set to null, when no location is
            // known or permitted.
            if (location != null) {
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
            }
        } catch (Exception e) {
            Log.e("ParamUtil", "getParem", e);
        }
        return json.toString();
    }
}
