/*
 * Stand-in for Cocos Analytics (its service can't be reached here): it logs what it is told under
 * its own tag. Nothing in the app initialises it, so isInited() stays false.
 */
package com.cocos.analytics;

import android.content.Context;
import android.util.Log;

public class CAAgent {

    private static final String TAG = "CAAgent";
    private static boolean inited;

    public static void enableDebug(boolean enabled) {
        Log.i(TAG, "enableDebug " + enabled);
    }

    public static boolean isInited() {
        return inited;
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
