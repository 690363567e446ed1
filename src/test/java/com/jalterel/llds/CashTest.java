/*
 * Tests the cash screens and the token fetch. goCash and clockCash start CashActivity and
 * ClockActivity; each screen is built from its intent to check the title, the status-bar spacer
 * height and the back button. advertiseInfo writes fields of the JSON "data" object into shared
 * preferences and, given a member id, fetches a token from CashServer. That fetch finishes off the
 * test thread, so await polls for its result. With no server running, a failure log appears
 * instead and no token is stored.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalterel.cash.CashActivity;
import com.jalterel.cash.ClockActivity;
import com.jalterel.cash.api.TokenLoader;
import com.jalterel.cash.util.ScreenUtil;
import com.jalterel.llds.util.SharedPreferencesUtil;

import java.util.function.BooleanSupplier;

import cashserver.CashServer;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CashTest extends AppTestBase {

    /**
     * Polls every 20 ms up to 500 times, about 10 s in all, then asserts once more so that a
     * timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads with a "" default, so a key that was never set compares equal to "".
     */
    private Object stored(String key) {
        return SharedPreferencesUtil.getData(application, key, "");
    }

    private void assertCashScreen(Class<? extends Activity> type, int title) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        assertTrue(showsText(screen.findViewById(android.R.id.content), screen.getString(title)));
        // The spacer's height must be above zero and equal to ScreenUtil's status-bar height.
        int statusBar = screen.findViewById(R.id.view_status).getLayoutParams().height;
        assertTrue(statusBar > 0);
        assertEquals(ScreenUtil.getStatusBarHeight(screen), statusBar);
        screen.findViewById(R.id.btn_gamecash_cash_new_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goCashAndClockCashOpenTheirScreensWhichBackCloses() {
        launchStarted();
        GameAction.goCash("13800000000");
        assertCashScreen(CashActivity.class, R.string.cash_title);
        GameAction.clockCash();
        assertCashScreen(ClockActivity.class, R.string.clock_title);
    }

    @Test
    public void advertiseInfoStoresTheUserAndFetchesATokenForIt() throws Exception {
        // The server listens on the port parsed from the app's cash server URL string, so the app
        // reaches it with no other setup.
        CashServer server = new CashServer(Uri.parse(application.getString(R.string.cash_server_url)).getPort());
        server.start();
        try {
            launchStarted();
            // JSON without a data object stores neither the uuid nor the redirect odds.
            GameAction.advertiseInfo("{\"code\":0}");
            assertEquals("", stored("uuid"));
            assertEquals(0, SharedPreferencesUtil.getData(application, "popup_close_redirect_prob", 0));

            GameAction.advertiseInfo("{\"data\":{\"member\":{\"id\":\"u7\"},\"popup_close_redirect_prob\":30,"
                    + "\"popup_close_redirect_url\":\"https://example.com/r\"}}");
            assertEquals("u7", stored("uuid"));
            assertEquals("u7", stored(Constant.USERID));
            assertEquals(30, SharedPreferencesUtil.getData(application, "popup_close_redirect_prob", 0));
            assertEquals("https://example.com/r", stored("popup_close_redirect_url"));
            // TOKEN_CACHE_TIME turning positive marks the end of the fetch; the stored token's
            // length is then checked to be 36.
            await(() -> (long) SharedPreferencesUtil.getData(application, Constant.TOKEN_CACHE_TIME, 0L) > 0);
            assertEquals(36, stored(TokenLoader.TOKEN).toString().length());
            // The json without data fetched nothing: that fetch, for no user, would have failed first.
            assertFalse(logs("TokenLoader").stream().anyMatch(msg -> msg.startsWith("token fetch failed")));
        } finally {
            // The server is stopped even when an assertion fails, which frees the port for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void withTheCashServerDownNoTokenIsKept() throws Exception {
        launchStarted();
        GameAction.advertiseInfo("{\"data\":{\"member\":{\"id\":\"u8\"}}}");
        // The test waits for the failure log instead of a fixed time; after it, the token key
        // stays unset and the activity keeps running.
        await(() -> logs("TokenLoader").stream().anyMatch(msg -> msg.startsWith("token fetch failed")));
        assertEquals("", stored(TokenLoader.TOKEN));
        assertFalse(activity.isFinishing());
    }
}
