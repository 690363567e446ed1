/*
 * Stand-in ad SDK: the events of one ad, each with the ad's key. Interstitial and splash requests
 * take it as it is; the banner and full-screen listeners extend it.
 */
package com.jalterel.sdk.interfaces;

public interface AdViewListener {

    void onAdReady(String key);

    void onAdDisplay(String key);

    void onAdClick(String key);

    void onAdClose(String key);

    void onAdFailed(String key);
}
