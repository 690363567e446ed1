/*
 * Sends one broadcast with an unread count for the app's launcher activity, for launchers that
 * listen for the BADGE_COUNT_UPDATE action.
 */
package com.jalterel.llds.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BadgeUtils {

    /** Sends the launcher badge broadcast with the count for the app's launcher activity. */
    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        // With no launch intent or component there is no class name to send, so nothing is
        // broadcast.
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
