/*
 * Checks the check-in reminder flow against TestCalendarProvider, registered under the calendar
 * authority. settingCalendar asks with code 109. A denial leaves the status at -1 and the events
 * table empty. A grant sets the status to 1 and adds two events, at 8 and 12 o'clock, each with a
 * 0-minute reminder. A second call adds nothing more. reminders() reads the table back for the
 * comparisons.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class CalendarTest extends AppTestBase {

    /** Each event of the calendar provider as "title@hour reminder-minutes". */
    private List<String> reminders() {
        List<String> events = new ArrayList<>();
        // The third column is a correlated subquery into the reminders table; it works only
        // because the provider passes the projection straight to SQLite. Ordering by dtstart puts
        // the 8 o'clock event first.
        try (Cursor cursor = application.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "dtstart",
                "(SELECT minutes FROM reminders WHERE event_id = events._id)"}, null, null, "dtstart")) {
            while (cursor.moveToNext()) {
                Calendar start = Calendar.getInstance();
                // Only the hour of the start time is kept, so the date of each event is not
                // checked.
                start.setTimeInMillis(cursor.getLong(1));
                // For example, an event at 8:00 with a 0-minute reminder becomes "title@8 0".
                events.add(cursor.getString(0) + "@" + start.get(Calendar.HOUR_OF_DAY) + " " + cursor.getInt(2));
            }
        }
        return events;
    }

    @Test
    public void checkinReminderAsksForTheCalendarThenAddsTodaysTwoRemindersOnce() {
        // The provider is registered before launch, so the app's queries and inserts go to the
        // in-memory tables.
        Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
        launchStarted();
        GameAction.settingCalendar();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(109, request.requestCode);
        // The status stays -1 while the request is still pending.
        assertEquals(-1, GameAction.checkCalendarStatus());

        activity.onRequestPermissionsResult(109, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(-1, GameAction.checkCalendarStatus());
        assertEquals(List.of(), reminders());

        shadowOf(application).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(109, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, GameAction.checkCalendarStatus());
        List<String> expected = List.of("【连连大师】发红包啦，启动游戏即可领取哦~@8 0",
                "【连连大师】有一大波福利等待领取，马上行动！@12 0");
        assertEquals(expected, reminders());

        // A second call after the grant leaves the list unchanged, which shows the events are
        // added only once.
        GameAction.settingCalendar();
        assertEquals(expected, reminders());
    }
}
