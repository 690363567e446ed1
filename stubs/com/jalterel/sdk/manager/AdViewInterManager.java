/*
 * Stand-in ad SDK: interstitials, loaded by requestAd and shown by showAd.
 */
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.jalterel.sdk.interfaces.AdViewListener;

public class AdViewInterManager extends AdViewManager {

    private AdViewInterManager(Context context) {
        super(context);
    }

    public static AdViewInterManager getInstance(Context context) {
        return instance(context, AdViewInterManager.class, AdViewInterManager::new);
    }

    public void requestAd(Context context, String key, AdViewListener listener) {
        load(key, listener);
    }

    public void showAd(Activity activity, String key) {
        showLoaded(activity, key);
    }
}
