/*
 * Stand-in for the ad SDK's configuration (ad services are not rebuilt here): it holds the app key
 * and the banner switcher that the managers are initialised with.
 */
package com.jalterel.sdk;

import android.content.Context;

public class SDKConfiguration {

    public enum BannerSwitcher {
        CANCLOSED
    }

    private final String appKey;
    private final BannerSwitcher bannerSwitcher;

    private SDKConfiguration(Builder builder) {
        appKey = builder.appKey;
        bannerSwitcher = builder.bannerSwitcher;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appKey;
        private BannerSwitcher bannerSwitcher;

        public Builder(Context context) {
        }

        public Builder setBannerSwitcher(BannerSwitcher bannerSwitcher) {
            this.bannerSwitcher = bannerSwitcher;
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
