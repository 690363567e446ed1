/*
 * Robolectric tests of the game's ad paths on the base class's launched activity: reward and
 * full-screen videos, banner, big native image, native pool, interstitial and the back-key exit
 * dialog. Most tests call GameAction or AdUtils and let queued work run with idle. They then
 * assert on views, dialogs, logged events, and GameAction's counters and status.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalterel.llds.util.AdUtils;
import com.jalterel.llds.view.WhirlSquareLineViewV5;
import com.jalterel.sdk.manager.AdViewManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTestBase {

    /**
     * The native slot that the pool test reads straight from AdUtils.
     */
    private static final String NATIVE_KEY = "slot_native_tixiandatuchuangkou";

    /**
     * The activity's content root, where full-screen ads are looked for.
     */
    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoIsShownCountedAndReported() {
        launchStarted();
        GameAction.showVideo("xianshitiaozhan");
        // Status 1, with a progress dialog showing, while the video is pending.
        assertEquals(1, GameAction.checkVideoStatus());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        idle(0);
        assertFalse(progress.isShowing());
        assertTrue(showsAd(content()));
        assertTrue(logs("UMGameAgent").contains("onEvent chufajilishipin"));
        assertFalse(logs("UMGameAgent").contains("onEvent xinyonghuchufajilishipin"));

        // After the ad's show time the status reads 2 once and then 0, so reading it consumes it;
        // the click count reads the same way, 1 then 0.
        idle(AdViewManager.SHOW_MILLIS);
        assertEquals(2, GameAction.checkVideoStatus());
        assertEquals(0, GameAction.checkVideoStatus());
        assertEquals(1, GameAction.getVideoPlayTimes("xianshitiaozhan"));
        assertEquals(2, GameAction.getVideoPlayTimes());
        assertEquals(1, GameAction.getAdClickTimes());
        assertEquals(0, GameAction.getAdClickTimes());
    }

    @Test
    public void rewardVideoNeedsANetworkAndASlotAndDropsARepeatWithinTwoSeconds() {
        launchStarted();
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameAction.showVideo("xianshitiaozhan");
        // Without a network the request fails at once with -1, and no dialog opens.
        assertEquals(-1, GameAction.checkVideoStatus());
        assertNull(ShadowDialog.getLatestDialog());

        // 2100 ms passes the two-second window, so the next call is not dropped as a repeat.
        idle(2100);
        assertEquals(0, GameAction.getVideoPlayTimes("xianshitiaozhan"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        GameAction.showVideo("xianshitiaozhan");
        // Two calls in a row count as one play, because the second falls inside the two-second
        // window.
        GameAction.showVideo("xianshitiaozhan");
        idle(0);
        assertEquals(1, GameAction.getVideoPlayTimes("xianshitiaozhan"));

        idle(AdViewManager.SHOW_MILLIS);
        GameAction.checkVideoStatus();
        // An unknown slot also ends in -1, with the progress dialog closed.
        GameAction.showVideo("nosuchslot");
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(-1, GameAction.checkVideoStatus());
    }

    @Test
    public void fullScreenVideoIsShownAndCountedAndAFailedOneGivesMinusOne() {
        launchStarted();
        GameAction.showFullScreenVideo("150fen");
        idle(0);
        assertTrue(showsAd(content()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Full-screen plays are counted under "fullscreenvideo", not under the slot name.
        assertEquals(1, GameAction.getVideoPlayTimes("fullscreenvideo"));
        idle(AdViewManager.SHOW_MILLIS);
        // After SHOW_MILLIS the ad has left the content and the status reads 2.
        assertFalse(showsAd(content()));
        assertEquals(2, GameAction.checkVideoStatus());

        idle(2100);
        GameAction.showFullScreenVideo("nosuchslot");
        idle(0);
        assertEquals(-1, GameAction.checkVideoStatus());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerIsRequestedOnceShownAtTheBottomAndHidden() {
        launchStarted();
        GameAction.showBanner();
        idle(300);
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.bannerContainer.getLayoutParams()).gravity);
        assertEquals(activity.bannerAdView, activity.bannerContainer.getChildAt(0));
        assertTrue(showsAd(activity.bannerAdView));
        assertTrue(logs("UMGameAgent").contains("onEvent bannerbaoguang"));

        // Hiding sets INVISIBLE, not GONE. A second show reuses the loaded banner, so onAdReady
        // for slot_banner is logged only once.
        GameAction.hideBanner();
        assertEquals(View.INVISIBLE, activity.bannerContainer.getVisibility());
        GameAction.showBanner();
        idle(300);
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        assertEquals(1, logs("GameAction").stream().filter("onAdReady(slot_banner)"::equals).count());
    }

    @Test
    public void bigImageAdIsPlacedByDesignCoordinatesAndRemovedOnClose() {
        launchStarted();
        // The arguments are design coordinates: top 300 and left 40 on a 720 by 1280 design. On a
        // 1080 by 1920 screen the expected margins are 300 / 1280 * 1920 = 450 and 40 / 720 * 1080
        // = 60.
        GameAction.showBigImageAd("tixiandatuchuangkou", 300, 40, 720, 1280);
        RelativeLayout container = activity.bigImageContainer;
        assertEquals(View.VISIBLE, container.getVisibility());
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals((int) (300f / 1280 * screen.heightPixels), params.topMargin);
        assertEquals((int) (40f / 720 * screen.widthPixels), params.leftMargin);
        // The right margin mirrors the left, which centres the container horizontally.
        assertEquals(params.leftMargin, params.rightMargin);
        assertEquals(R.id.ad_view_id, container.getChildAt(0).getId());
        assertTrue(showsAd(container.getChildAt(0)));
        // The animated line view comes after the ad view in the container.
        assertTrue(container.getChildAt(1) instanceof WhirlSquareLineViewV5);
        assertTrue(logs("UMGameAgent").contains("onEvent tixiandatuzhanshi"));

        // Closing empties the container and makes it GONE.
        GameAction.closeBigImageAd();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bigImageAdStaysGoneWithNoAdKept() {
        // Uses launch rather than launchStarted: with no native ad kept, the container stays empty
        // and GONE.
        launch();
        GameAction.showBigImageAd("tixiandatuchuangkou", 300, 40, 720, 1280);
        assertEquals(View.GONE, activity.bigImageContainer.getVisibility());
        assertEquals(0, activity.bigImageContainer.getChildCount());
    }

    @Test
    public void aHandedOutNativeAdIsReplacedByANewRequest() {
        launchStarted();
        // Two ads are taken and the third is still there, then the pool is empty. The refills
        // requested when ads were taken arrive after idle(0).
        AdUtils.getNativeTempAd(activity, NATIVE_KEY);
        AdUtils.getNativeTempAd(activity, NATIVE_KEY);
        assertNotNull(AdUtils.getNativeTempAd(activity, NATIVE_KEY));
        assertNull(AdUtils.getNativeTempAd(activity, NATIVE_KEY));
        idle(0);
        assertNotNull(AdUtils.getNativeTempAd(activity, NATIVE_KEY));
    }

    @Test
    public void interstitialPreloadedAtStartIsShown() {
        launchStarted();
        // The interstitial loaded at start is not shown until showInterAd is called.
        assertFalse(showsAd(content()));
        GameAction.showInterAd("guoguan");
        idle(0);
        assertTrue(showsAd(content()));
    }

    @Test
    public void backKeyOpensTheExitDialogWithTheNativeAd() {
        launchStarted();
        // Back opens the exit dialog with the native ad in fl_ad. Cancel closes it and keeps the
        // activity; sure finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(showsAd(dialog.findViewById(R.id.fl_ad)));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
