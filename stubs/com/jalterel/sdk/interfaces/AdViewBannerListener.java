/*
 * Stand-in ad SDK: the events of a banner.
 */
package com.jalterel.sdk.interfaces;

public interface AdViewBannerListener extends AdViewListener {
}
