/*
 * Stand-in ad SDK: the events of a full-screen video; onAdReady is its arrival.
 */
package com.jalterel.sdk.interfaces;

public interface AdViewFullScreenVideoListener extends AdViewListener {

    void onAdSkipped(String key);
}
