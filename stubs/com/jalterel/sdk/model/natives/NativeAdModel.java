/*
 * Stand-in ad SDK: one native template ad. It is not an express ad, so its origin is the model
 * itself, and its view is a placeholder.
 */
package com.jalterel.sdk.model.natives;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jalterel.sdk.manager.AdViewManager;

public class NativeAdModel {

    private final Context context;
    private final String key;
    private View adView;

    public NativeAdModel(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public Object getOrigin() {
        return this;
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdViewManager.placeholder(context);
        }
        return adView;
    }

    public void onDisplay(View view) {
        Log.i("NativeAdModel", "onDisplay " + key);
    }

    public void onClick(View view) {
        Log.i("NativeAdModel", "onClick " + key);
    }

    /** A placeholder ad doesn't expire. */
    public boolean isAdAvailable() {
        return true;
    }
}
