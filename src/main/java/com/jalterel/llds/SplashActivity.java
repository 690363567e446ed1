/*
 * Makes an empty FrameLayout the whole screen and asks the ad SDK to show the splash ad for
 * GameAction's splash key in it. The listener finishes the activity when the ad closes or fails,
 * so the screen is not left without an ad. A click sets GameAction.isSelfActivity. Ready and
 * display do nothing.
 */
package com.jalterel.llds;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalterel.sdk.interfaces.AdViewListener;
import com.jalterel.sdk.manager.AdViewSplashManager;

/**
 * Shows the splash ad full screen and finishes when the ad closes or fails.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdViewSplashManager.getInstance(this).requestAd(this, GameAction.getSplashKey(), container, new AdViewListener() {
            @Override
            public void onAdReady(String key) {
            }

            @Override
            public void onAdDisplay(String key) {
            }

            @Override
            public void onAdClick(String key) {
                GameAction.isSelfActivity = true;
            }

            @Override
            public void onAdClose(String key) {
                finish();
            }

            @Override
            public void onAdFailed(String key) {
                finish();
            }
        });
    }
}
