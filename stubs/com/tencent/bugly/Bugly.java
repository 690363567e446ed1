/*
 * Stand-in for Tencent Bugly crash reporting (its service can't be reached here): it logs what it
 * is told under its own tag.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    private static final String TAG = "Bugly";

    public static void init(Context context, String appId, boolean debug) {
        Log.i(TAG, "init " + appId);
    }

    public static void setAppChannel(Context context, String channel) {
        Log.i(TAG, "setAppChannel " + channel);
    }
}
