/*
 * Stand-in ad SDK: full-screen videos, loaded by requestAd and shown by showAd.
 */
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.jalterel.sdk.interfaces.AdViewFullScreenVideoListener;

public class AdViewFullScreenVideoManager extends AdViewManager {

    private AdViewFullScreenVideoManager(Context context) {
        super(context);
    }

    public static AdViewFullScreenVideoManager getInstance(Context context) {
        return instance(context, AdViewFullScreenVideoManager.class, AdViewFullScreenVideoManager::new);
    }

    public void requestAd(Context context, String key, AdViewFullScreenVideoListener listener) {
        load(key, listener);
    }

    public void showAd(Activity activity, String key) {
        showLoaded(activity, key);
    }
}
