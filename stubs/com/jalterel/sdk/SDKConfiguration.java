/*
 * Stand-in for the ad SDK's configuration (ad services are not rebuilt here): it holds the app key
 * that the managers are initialised with. Its placeholder banners have no close button, so the
 * banner switcher changes nothing.
 */
package com.jalterel.sdk;

import android.content.Context;

public class SDKConfiguration {

    public enum BannerSwitcher {
        CANCLOSED
    }

    private final String appKey;

    private SDKConfiguration(Builder builder) {
        appKey = builder.appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appKey;

        public Builder(Context context) {
        }

        public Builder setBannerSwitcher(BannerSwitcher bannerSwitcher) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public SDKConfiguration build() {
            return new SDKConfiguration(this);
        }
    }
}
