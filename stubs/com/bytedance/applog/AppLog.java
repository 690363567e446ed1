/*
 * Stand-in for ByteDance's AppLog (its service can't be reached here): it logs what it is told
 * under its own tag.
 */
package com.bytedance.applog;

import android.util.Log;

public class AppLog {

    public static void setUserUniqueID(String id) {
        Log.i("AppLog", "setUserUniqueID " + id);
    }
}
