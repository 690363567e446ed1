/*
 * Binds the exit popup's two image buttons and an ad container inside an already inflated view,
 * and loads an ad into that container as soon as the holder is constructed. Click handlers for the
 * buttons come from the caller through the two setters. The ad is fetched by a fixed key, its show
 * and click events are logged through GameAction, and a click also sets GameAction.isSelfActivity.
 */
package com.jalterel.llds.pop.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalterel.llds.GameAction;
import com.jalterel.llds.R;
import com.jalterel.llds.util.AdUtils;
import com.jalterel.sdk.model.natives.NativeAdModel;

public class ExitViewHolder {
    Context mContext;
    ImageView btnCancel;
    ImageView btnExit;
    FrameLayout flAd;


    public ExitViewHolder(Context context, View view) {
        mContext = context;
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnExit = view.findViewById(R.id.btn_sure);
        flAd = view.findViewById(R.id.fl_ad);
        getAd();
    }

    public void setBtnCancel(View.OnClickListener onClickListener) {
        btnCancel.setOnClickListener(onClickListener);
    }

    public void setBtnExit(View.OnClickListener onClickListener) {
        btnExit.setOnClickListener(onClickListener);
    }


    /**
     * With no ad available the container is emptied and collapsed, so the popup shows only its
     * buttons.
     */
    private void getAd() {
        final NativeAdModel nativeAdModel = AdUtils.getNativeTempAd(mContext, GameAction.getBigImageKey("tixiandatuchuangkou"));
        if (nativeAdModel == null) {
            flAd.removeAllViews();
            flAd.setVisibility(View.GONE);
            return;
        }
        // An express ad reports show and click through its own listener, so both events are logged
        // only when the SDK calls back.
        if (nativeAdModel.getOrigin() instanceof TTNativeExpressAd) {

            TTNativeExpressAd ttFeedAd = (TTNativeExpressAd) nativeAdModel.getOrigin();
            ttFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    GameAction.onEvent("tuichutanchuan_click");
                    GameAction.isSelfActivity = true;
                }

                @Override
                public void onAdShow(View view, int i) {
                    GameAction.onEvent("tuichutanchuan_show");
                }

                @Override
                public void onRenderFail(View view, String s, int i) {

                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {

                }
            });
            flAd.setVisibility(View.VISIBLE);
            // Clearing first keeps a single ad view in the container even if one was added
            // earlier.
            flAd.removeAllViews();
            View view = ttFeedAd.getExpressAdView();
            view.setId(R.id.ad_view_id);
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setPadding(0, 0, 0, 10);
            // Margins are in pixels: 20 on each side and 10 above, plus a 10 pixel bottom padding
            // on the view.
            layoutParams.setMargins(20, 10, 20, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            flAd.addView(view, layoutParams);
        } else {
            flAd.setVisibility(View.VISIBLE);
            flAd.removeAllViews();
            View view = nativeAdModel.getAdView();
            view.setId(R.id.ad_view_id);
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setPadding(0, 0, 0, 10);
            layoutParams.setMargins(20, 10, 20, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // For other ad models, display is reported and the show event is logged right away,
            // before the view is attached, and taps that reach the container are forwarded to the
            // model.
            nativeAdModel.onDisplay(flAd);
            GameAction.onEvent("tuichutanchuan_show");
            flAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAdModel.onClick(v);

                    GameAction.isSelfActivity = true;
                    GameAction.onEvent("tuichutanchuan_click");

                }
            });
            flAd.addView(view, layoutParams);
        }
    }
}
