/*
 * Base for every test class here: it runs under Robolectric and, before each test, resets the
 * statics of GameAction, GpsUtil and AdUtils so one test's state cannot leak into the next.
 * Private fields are reset through reflection and public ones by plain assignment. The launch
 * helpers build AppActivity through setup() and then run the main looper, so controller and
 * activity stay null until a subclass calls launch or launchStarted. Further helpers read
 * ShadowLog messages by tag and search view trees for visible text.
 */
package com.jalterel.llds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalterel.llds.util.AdUtils;
import com.jalterel.llds.util.GpsUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs AppActivity as the host does. The app keeps its state in statics, which outlive a test, so
 * each test starts them afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application application;
    /**
     * Both are replaced on each launch and are null before the first one.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    /**
     * Runs before each test, because statics keep their values across tests that share a JVM.
     */
    @Before
    public void resetAppState() throws Exception {
        application = RuntimeEnvironment.getApplication();
        setStatic(GameAction.class, "clickTime", 0L);
        setStatic(GameAction.class, "videostatus", 0);
        setStatic(GameAction.class, "adclickTime", 0);
        setStatic(GameAction.class, "devicesInfo", null);
        GameAction.sp = null;
        GameAction.app = null;
        GameAction.isSelfActivity = false;
        GameAction.isPermission = false;
        GameAction.adViewRewardVideoManager = null;
        GameAction.calendarStatus = -1;
        setStatic(GpsUtil.class, "location", null);
        // The nativeAds map is emptied in place through reflection, so the same map instance stays
        // in the field.
        Field nativeAds = AdUtils.class.getDeclaredField("nativeAds");
        nativeAds.setAccessible(true);
        ((Map<?, ?>) nativeAds.get(null)).clear();
    }

    /** Launches with location held, so start() runs at once; then the preload and 2 s pass. */
    protected AppActivity launchStarted() {
        // Both location permissions are granted before the build, so the activity already holds
        // them when it is created.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return launch();
    }

    protected AppActivity launch() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // idleFor moves the looper clock ahead by 2100 ms and runs every task due in that span,
        // which covers the 2 s wait with a 100 ms margin.
        idle(2100);
        return activity;
    }

    protected static void idle(long millis) {
        // A value of 0 runs only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> logs(String tag) {
        // Returns only the message texts, in log order, and an empty list when the tag has no
        // entries.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Whether root or a view below it shows text, as a placeholder ad shows "AD". */
    protected static boolean showsText(View root, String text) {
        // A TextView matches only if its text is exactly equal and it is shown, meaning it and all
        // its ancestors are visible and attached.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return true;
        }
        // The search is depth first and stops at the first matching descendant.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean showsAd(View root) {
        return showsText(root, "AD");
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
