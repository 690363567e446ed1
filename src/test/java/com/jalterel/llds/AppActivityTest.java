/*
 * Drives AppActivity's launch under Robolectric along two paths. Without location permission, the
 * activity shows the Cocos GL view and asks with request code 108. It holds back SDK setup until
 * onRequestPermissionsResult reports grants, after which the init log lines appear and a reward
 * video gets played. With permission already held, start runs at once: it sends a badge broadcast
 * with count 0, registers AppReceiver for screen-on and user-present, and passes resume and pause
 * on to the SDK log tags. Both paths rely on AppTestBase resetting the app's statics first.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.jalterel.llds.receiver.AppReceiver;
import com.jalterel.llds.util.GpsUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The start: AppActivity launched by the host, as `mvn -B test -Dtest=AppActivityTest` runs it. */
public class AppActivityTest extends AppTestBase {

    @Test
    public void launchWithoutPermissionAsksWith108AndStartsOnTheResult() {
        // A last-known GPS fix is planted before launch, so the location read during start has a
        // value to keep.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf(application.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        // launch() grants nothing, so the activity has to ask; the helper also runs the main
        // looper for 2100 ms.
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The GL surface sits two levels down: the content root's first child is a group, and that
        // group's first child is the surface.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(108, request.requestCode);
        // Until the result arrives, isPermission is false and neither SDK tag has logged anything,
        // which shows that init waits for the callback.
        assertFalse(GameAction.isPermission);
        assertTrue(logs("UMConfigure").isEmpty());
        assertTrue(logs("AdViewRewardVideoManager").isEmpty());

        // The shadow grants the permissions before the callback runs, so any check made inside the
        // callback also sees them held.
        shadowOf(application).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(108, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(GameAction.isPermission);
        // The expected messages carry the configured app key and the "gengxin" channel exactly as
        // logged.
        assertTrue(logs("UMConfigure").contains("init umeng-app-key channel gengxin"));
        assertTrue(logs("Bugly").contains("init bugly-app-key"));
        assertTrue(logs("Bugly").contains("setAppChannel gengxin"));
        // The location was read at start: it stays known once the permission is gone.
        shadowOf(application).denyPermissions(request.requestedPermissions);
        assertEquals(31.23, GpsUtil.getLocation(application).getLatitude(), 1e-9);
        // The ad managers know the manifest's keys: a reward video arrives.
        GameAction.showVideo("xianshitiaozhan");
        // idle(0) runs the tasks already queued on the main looper without moving the clock, so
        // the video is delivered before the play count is read.
        idle(0);
        assertEquals(1, GameAction.getVideoPlayTimes("xianshitiaozhan"));
    }

    @Test
    public void launchWithPermissionStartsAtOnceClearsTheBadgeAndRegistersTheReceiver() {
        // launchStarted grants both location permissions before the build, so no request is made.
        launchStarted();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(GameAction.isPermission);
        assertTrue(logs("UMConfigure").contains("init umeng-app-key channel gengxin"));

        // The badge intent is picked out of all broadcasts by its action; get() throws if none was
        // sent, which fails the test.
        Intent badge = shadowOf(application).getBroadcastIntents().stream()
                .filter(intent -> "android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction()))
                .findFirst().get();
        // The -1 default tells a missing extra apart from the expected 0.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals("com.jalterel.llds", badge.getStringExtra("badge_count_package_name"));
        assertEquals(AppActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        // The test passes only if some registered wrapper holds an AppReceiver whose filter lists
        // both actions.
        assertTrue(shadowOf(application).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.broadcastReceiver instanceof AppReceiver
                        && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)
                        && wrapper.intentFilter.hasAction(Intent.ACTION_USER_PRESENT)));
        assertTrue(logs("SDKWrapper").contains("onResume"));
        // Pausing through the controller drives the real lifecycle, so the pause forwarding is
        // checked on both tags.
        controller.pause();
        assertTrue(logs("UMGameAgent").contains("onPause"));
        assertTrue(logs("SDKWrapper").contains("onPause"));
    }
}
