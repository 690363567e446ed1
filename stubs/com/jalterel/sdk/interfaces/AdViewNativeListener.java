/*
 * Stand-in ad SDK: the answer to a native-template request.
 */
package com.jalterel.sdk.interfaces;

import com.jalterel.sdk.model.natives.NativeAdModel;

import java.util.List;

public interface AdViewNativeListener {

    void onAdRecieved(String key, List<NativeAdModel> ads);

    void onAdFailed(String key);
}
