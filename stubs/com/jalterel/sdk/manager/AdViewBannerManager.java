/*
 * Stand-in ad SDK: banners. getAdViewLayout gives the layout for a key, which requestAd fills with
 * a placeholder banner.
 */
package com.jalterel.sdk.manager;

import android.content.Context;
import android.view.View;

import com.jalterel.sdk.interfaces.AdViewBannerListener;
import com.jalterel.sdk.view.AdViewLayout;

import java.util.HashMap;
import java.util.Map;

public class AdViewBannerManager extends AdViewManager {

    private final Map<String, AdViewLayout> layouts = new HashMap<>();

    private AdViewBannerManager(Context context) {
        super(context);
    }

    public static AdViewBannerManager getInstance(Context context) {
        return instance(context, AdViewBannerManager.class, AdViewBannerManager::new);
    }

    public AdViewLayout getAdViewLayout(Context context, String key) {
        AdViewLayout layout = new AdViewLayout(context);
        layouts.put(key, layout);
        return layout;
    }

    public void requestAd(Context context, String key, AdViewBannerListener listener) {
        answer(key, () -> {
            AdViewLayout layout = layouts.get(key);
            if (layout != null) {
                View ad = placeholder(context);
                ad.setOnClickListener(v -> listener.onAdClick(key));
                layout.removeAllViews();
                layout.addView(ad);
            }
            listener.onAdReady(key);
            listener.onAdDisplay(key);
        }, () -> listener.onAdFailed(key));
    }
}
