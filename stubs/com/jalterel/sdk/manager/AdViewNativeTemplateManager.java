/*
 * Stand-in ad SDK: native template ads, handed out as a list of placeholder models.
 */
package com.jalterel.sdk.manager;

import android.content.Context;

import com.jalterel.sdk.interfaces.AdViewNativeListener;
import com.jalterel.sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.List;

public class AdViewNativeTemplateManager extends AdViewManager {

    private AdViewNativeTemplateManager(Context context) {
        super(context);
    }

    public static AdViewNativeTemplateManager getInstance(Context context) {
        return instance(context, AdViewNativeTemplateManager.class, AdViewNativeTemplateManager::new);
    }

    public void requestAd(Context context, String key, int count, AdViewNativeListener listener) {
        answer(key, () -> {
            List<NativeAdModel> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAdModel(context, key));
            }
            listener.onAdRecieved(key, ads);
        }, () -> listener.onAdFailed(key));
    }
}
