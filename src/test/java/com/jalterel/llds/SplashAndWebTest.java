/*
 * Tests the splash shown when the app returns from the background, and the web page activity.
 * backAfter pauses and stops the activity, moves the looper clock ahead, restarts and resumes it,
 * and returns the next started intent or null. A splash starts after more than 30 s away at odds
 * 100. It does not start after 10 s, at odds 0, or when isSelfActivity was set, and that flag is
 * cleared on return. clickUrl, clickFloat and a closed reward video each open WebViewActivity on a
 * URL; the video redirect needs both odds of 100 and a stored URL.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalterel.sdk.manager.AdViewManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashAndWebTest extends AppTestBase {

    /** The app goes to the background and comes back after the given time. */
    private Intent backAfter(long millis) {
        // The lifecycle runs in order: pause then stop, and later restart then resume.
        controller.pause().stop();
        idle(millis);
        controller.restart().resume();
        // Returns null when nothing was started while the app was away or on its return.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String loadedUrl(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is the content root's first child, and its last loaded URL is what the page
        // opened.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    private void playVideo() {
        GameAction.showVideo("xianshitiaozhan");
        // idle(0) lets the video start, and SHOW_MILLIS then lets it run until it closes, which is
        // where the redirect is decided.
        idle(0);
        idle(AdViewManager.SHOW_MILLIS);
    }

    @Test
    public void splashShowsWhenTheAppComesBackAfterThirtySecondsAndClosesWithItsAd() {
        launchStarted();
        GameAction.startAdProb(100);
        Intent splash = backAfter(31_000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // idle(0) runs the posted ad work so the placeholder "AD" shows; the screen finishes only
        // after SHOW_MILLIS more.
        idle(0);
        assertTrue(showsAd(splashActivity.findViewById(android.R.id.content)));
        assertFalse(splashActivity.isFinishing());
        idle(AdViewManager.SHOW_MILLIS);
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void noSplashWithinThirtySecondsAtZeroOddsOrAfterTheAppsOwnScreen() {
        launchStarted();
        idle(31_000); // the game has run for over 30 s before it goes to the background
        GameAction.startAdProb(100);
        // Being away 10 s is under the threshold, so no splash starts even at odds 100 after more
        // than 30 s of play.
        assertNull(backAfter(10_000));

        GameAction.startAdProb(0);
        assertNull(backAfter(31_000));

        GameAction.startAdProb(100);
        GameAction.isSelfActivity = true;
        assertNull(backAfter(31_000));
        // Coming back clears isSelfActivity, so the next return is judged normally again.
        assertFalse(GameAction.isSelfActivity);
    }

    @Test
    public void clickUrlAndClickFloatOpenTheWebPage() {
        launchStarted();
        GameAction.clickUrl("https://example.com/url");
        assertEquals("https://example.com/url", loadedUrl(shadowOf(activity).getNextStartedActivity()));
        GameAction.clickFloat("https://example.com/float");
        assertEquals("https://example.com/float", loadedUrl(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void aClosedVideoOpensTheStoredUrlAtItsOdds() {
        launchStarted();
        GameAction.advertiseInfo("{\"data\":{\"popup_close_redirect_prob\":100,\"popup_close_redirect_url\":\"https://example.com/r\"}}");
        playVideo();
        assertEquals("https://example.com/r", loadedUrl(shadowOf(activity).getNextStartedActivity()));

        GameAction.advertiseInfo("{\"data\":{\"popup_close_redirect_prob\":0,\"popup_close_redirect_url\":\"https://example.com/r\"}}");
        // Each later play comes 2.1 s after the previous one on the looper clock.
        idle(2100);
        playVideo();
        // Odds of 0 open nothing, even with a URL stored.
        assertNull(shadowOf(activity).getNextStartedActivity());

        GameAction.advertiseInfo("{\"data\":{\"popup_close_redirect_prob\":100}}");
        idle(2100);
        // Odds of 100 open nothing when no redirect URL was given.
        playVideo();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
