/*
 * Wraps the ad SDK's native template, interstitial and full-screen video managers.
 * loadNativeTempAd requests native ads into a static pool per key, and getNativeTempAd takes them
 * out, starting a one-ad refill each time it hands one out. Interstitials are only loaded here.
 * Full-screen videos are loaded and shown in one call, and their progress goes to a
 * VideoStatusInterface. A click on an interstitial or a full-screen video sets
 * GameAction.isSelfActivity.
 */
package com.jalterel.llds.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalterel.llds.GameAction;
import com.jalterel.llds.callback.VideoStatusInterface;
import com.jalterel.sdk.interfaces.AdViewFullScreenVideoListener;
import com.jalterel.sdk.interfaces.AdViewListener;
import com.jalterel.sdk.interfaces.AdViewNativeListener;
import com.jalterel.sdk.manager.AdViewFullScreenVideoManager;
import com.jalterel.sdk.manager.AdViewInterManager;
import com.jalterel.sdk.manager.AdViewNativeTemplateManager;
import com.jalterel.sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdUtils {

    private static final String TAG = "AdUtils";
    /** Native template ads received and not yet handed out, by key. */
    private static final Map<String, List<NativeAdModel>> nativeAds = new HashMap<>();

    /** Asks for count native template ads and keeps them under key. */
    public static void loadNativeTempAd(Context context, String key, int count) {
        AdViewNativeTemplateManager.getInstance(context).requestAd(context, key, count, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String key, List<NativeAdModel> ads) {
                // This key is the callback's own parameter, so ads are kept under the key the SDK
                // reports back.
                List<NativeAdModel> kept = nativeAds.get(key);
                if (kept == null) {
                    kept = new ArrayList<>();
                    nativeAds.put(key, kept);
                }
                kept.addAll(ads);
            }

            @Override
            public void onAdFailed(String key) {
                Log.i(TAG, "loadNativeTempAd failed(" + key + ")");
            }
        });
    }

    /** Hands out a kept ad and asks for another in its place; null when none is kept. */
    public static NativeAdModel getNativeTempAd(Context context, String key) {
        List<NativeAdModel> kept = nativeAds.get(key);
        // An empty pool sends no request, so a key that was never loaded stays empty.
        if (kept == null || kept.isEmpty()) {
            return null;
        }
        // The refill is requested before the removal and arrives asynchronously. Example: with
        // three ads kept, three calls return ads and a fourth returns null; later calls get ads
        // again once the refills arrive.
        loadNativeTempAd(context, key, 1);
        // Hands out the oldest kept ad first.
        return kept.remove(0);
    }

    /** Loads an interstitial for AdViewInterManager.showAd to show. */
    public static void requestInterAd(Context context, String key) {
        // Ready, display, close and failure are only logged; showing is left to
        // AdViewInterManager.showAd.
        AdViewInterManager.getInstance(context).requestAd(context, key, new AdViewListener() {
            @Override
            public void onAdReady(String key) {
                Log.i(TAG, "inter onAdReady(" + key + ")");
            }

            @Override
            public void onAdDisplay(String key) {
                Log.i(TAG, "inter onAdDisplay(" + key + ")");
            }

            @Override
            public void onAdClick(String key) {
                GameAction.isSelfActivity = true;
            }

            @Override
            public void onAdClose(String key) {
                Log.i(TAG, "inter onAdClose(" + key + ")");
            }

            @Override
            public void onAdFailed(String key) {
                Log.i(TAG, "inter onAdFailed(" + key + ")");
            }
        });
    }

    /** Requests a full-screen video, shows it when it arrives and reports it to status. */
    public static void loadFullScreenVideo(Context context, String key, VideoStatusInterface status) {
        final AdViewFullScreenVideoManager manager = AdViewFullScreenVideoManager.getInstance(context);
        manager.requestAd(context, key, new AdViewFullScreenVideoListener() {
            @Override
            public void onAdReady(String key) {
                // videoReceive is reported before showAd, so the callback runs before the video is
                // on screen.
                status.videoReceive();
                // With a context that is not an Activity, the video is loaded and reported as
                // received but never shown.
                if (context instanceof Activity) {
                    manager.showAd((Activity) context, key);
                }
            }

            @Override
            public void onAdDisplay(String key) {
                Log.i(TAG, "fullscreen onAdDisplay(" + key + ")");
            }

            @Override
            public void onAdClick(String key) {
                GameAction.isSelfActivity = true;
            }

            @Override
            public void onAdClose(String key) {
                status.videoClose();
            }

            @Override
            public void onAdSkipped(String key) {
                status.onSkippedVideo();
            }

            @Override
            public void onAdFailed(String key) {
                status.videoError();
            }
        });
    }
}
