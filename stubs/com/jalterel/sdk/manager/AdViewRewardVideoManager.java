/*
 * Stand-in ad SDK: reward videos. A received video is cached until showRewardVideo shows it.
 */
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.jalterel.sdk.interfaces.AdViewListener;
import com.jalterel.sdk.interfaces.AdViewRewardVideoListener;

public class AdViewRewardVideoManager extends AdViewManager {

    private AdViewRewardVideoManager(Context context) {
        super(context);
    }

    public static AdViewRewardVideoManager getInstance(Context context) {
        return instance(context, AdViewRewardVideoManager.class, AdViewRewardVideoManager::new);
    }

    public void requestAd(Activity activity, String key, AdViewRewardVideoListener listener) {
        load(key, new AdViewListener() {
            @Override
            public void onAdReady(String key) {
                listener.onAdRecieved(key);
                listener.onAdRewardVideoCached(key);
            }

            @Override
            public void onAdDisplay(String key) {
                listener.onAdDisplay(key);
            }

            @Override
            public void onAdClick(String key) {
                listener.onAdClick(key);
            }

            @Override
            public void onAdClose(String key) {
                listener.onAdRewardVideoComplete(key);
                listener.onAdRewardVideoReward(key);
                listener.onAdClose(key);
            }

            @Override
            public void onAdFailed(String key) {
                listener.onAdFailed(key);
            }
        });
    }

    public void showRewardVideo(Activity activity, String key) {
        showLoaded(activity, key);
    }
}
