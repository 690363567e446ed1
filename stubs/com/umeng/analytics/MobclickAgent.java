/*
 * Stand-in for Umeng's analytics agent (its service can't be reached here): it logs what it is
 * told under its own tag.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i("MobclickAgent", "setCatchUncaughtExceptions " + enabled);
    }
}
