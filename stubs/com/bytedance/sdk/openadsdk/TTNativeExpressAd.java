/*
 * Stand-in for the express ad type of ByteDance's ad SDK (ad services are not rebuilt here): the
 * members that the app calls. The stand-in ad SDK hands out no express ads.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    View getExpressAdView();

    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
