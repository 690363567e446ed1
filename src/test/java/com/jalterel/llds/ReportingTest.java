/*
 * Covers the reporting calls on GameAction, checked through log tags. Events sent before start are
 * dropped, while events, login and level calls after start are forwarded. A new user is recorded
 * with today's date, and that day's reward video emits a new-user event. getDevicesInfo returns
 * JSON carrying the stored user id, the location, the channel and the version. onShare copies the
 * URL to the clipboard, shows a toast and logs an event.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.location.Location;
import android.location.LocationManager;

import com.jalterel.llds.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportingTest extends AppTestBase {

    @Test
    public void eventsReachAnalyticsOnlyAfterStart() {
        // launch() without permission leaves start pending, so the first event is not forwarded.
        launch();
        GameAction.onEvent("early");
        assertFalse(logs("UMGameAgent").contains("onEvent early"));
        // A result with code 108 and empty arrays is enough for the later event to be forwarded,
        // so start follows this callback even with no grants.
        activity.onRequestPermissionsResult(108, new String[0], new int[0]);
        GameAction.onEvent("late");
        assertTrue(logs("UMGameAgent").contains("onEvent late"));

        GameAction.onLogin("u1");
        assertTrue(logs("AppLog").contains("setUserUniqueID u1"));
        // The expected text, including its double space, must match the logged message exactly.
        assertTrue(logs("GameReportHelper").contains("onEventLogin  true"));
        GameAction.startLevel("3");
        GameAction.endLevel("3");
        assertTrue(logs("UMGameAgent").contains("startLevel 3"));
        assertTrue(logs("UMGameAgent").contains("finishLevel 3"));
    }

    @Test
    public void aNewUserIsReportedWithTheVideosOfThatDay() {
        launchStarted();
        GameAction.isNewUser();
        // Today's yyyyMMdd digits, formatted in the default locale and parsed as one int, must
        // equal the stored newUserDay.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        assertEquals(today, SharedPreferencesUtil.getData(application, "newUserDay", 0));
        assertTrue(logs("GameReportHelper").contains("onEventRegister auto true"));

        GameAction.showVideo("mianfeijinbi");
        // Playing a video on the new user's day adds the new-user event to the analytics log.
        assertTrue(logs("UMGameAgent").contains("onEvent xinyonghuchufajilishipin"));
    }

    @Test
    public void devicesInfoCarriesTheStoredUserAndTheLocation() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        // The fix is planted before launch, because start reads the location.
        shadowOf(application.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        launchStarted();
        GameAction.advertiseInfo("{\"data\":{\"member\":{\"id\":\"u42\"}}}");

        // getDevicesInfo returns a JSON string; its userId is the member id that advertiseInfo
        // stored just before.
        JSONObject info = new JSONObject(GameAction.getDevicesInfo());
        assertEquals("u42", info.getString("userId"));
        assertEquals(22.54, info.getDouble("latitude"), 1e-9);
        assertEquals(114.06, info.getDouble("longitude"), 1e-9);
        // The channel and version values come from the app's configuration.
        assertEquals("gengxin", info.getString("channel"));
        assertEquals("1.0", info.getString("appVersion"));
        assertTrue(info.has("brand") && info.has("model") && info.has("osVersion"));
    }

    @Test
    public void shareCopiesTheUrlAndSaysSo() {
        launchStarted();
        GameAction.onShare("https://example.com/invite");
        ClipboardManager clipboard = application.getSystemService(ClipboardManager.class);
        assertEquals("https://example.com/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The exact toast text is checked, along with the share event.
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("UMGameAgent").contains("onEvent clickshareurl"));
    }
}
