/*
 * Stand-in ad SDK: splash ads, shown in the container that the request gives.
 */
package com.jalterel.sdk.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.jalterel.sdk.interfaces.AdViewListener;

public class AdViewSplashManager extends AdViewManager {

    private AdViewSplashManager(Context context) {
        super(context);
    }

    public static AdViewSplashManager getInstance(Context context) {
        return instance(context, AdViewSplashManager.class, AdViewSplashManager::new);
    }

    public void requestAd(Context context, String key, ViewGroup container, AdViewListener listener) {
        answer(key, () -> {
            listener.onAdReady(key);
            show(container, key, listener);
        }, () -> listener.onAdFailed(key));
    }
}
