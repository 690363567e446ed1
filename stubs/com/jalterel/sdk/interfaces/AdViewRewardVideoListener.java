/*
 * Stand-in ad SDK: the events of a reward video, in the order it makes them: received, cached;
 * once shown: display, complete, reward, close.
 */
package com.jalterel.sdk.interfaces;

public interface AdViewRewardVideoListener {

    void onAdRewardVideoCached(String key);

    void onAdRecieved(String key);

    void onAdClick(String key);

    void onAdDisplay(String key);

    void onAdClose(String key);

    void onAdFailed(String key);

    void onAdRewardVideoComplete(String key);

    void onAdRewardVideoReward(String key);
}
