/*
 * Only logs the action of each broadcast it receives and changes no state.
 */
package com.jalterel.llds.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by AppActivity for screen-on and user-present.
 */
public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AppReceiver", "onReceive(" + intent.getAction() + ")");
    }
}
