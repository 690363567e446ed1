/*
 * Creates and queries events in a local calendar through the CalendarContract provider, which
 * needs the calendar read and write permissions. calendarId looks up a calendar by NAME; only for
 * addCalendarEvent does it create a local one named after app_name. addCalendarEvent then inserts
 * a one-hour event and an alert reminder tied to it. checkCalendarEvent never creates a calendar
 * and takes the calendar name from its caller.
 */
package com.jalterel.llds.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.jalterel.llds.R;

import java.util.TimeZone;

/**
 * Reminders in the app's own calendar, named by app_name, through the device's calendar provider.
 */
public class CalendarReminderUtils {

    /**
     * 3,600,000 ms, used to set the event's end one hour after its start.
     */
    private static final long HOUR_MILLIS = 60 * 60 * 1000;

    /** Whether the calendar named name holds an event that starts within [start, end]. */
    public static boolean checkCalendarEvent(Context context, String name, long start, long end) {
        // A missing calendar means there is no event, so this answers false without creating the
        // calendar.
        long calendarId = calendarId(context, name, false);
        if (calendarId < 0) {
            return false;
        }
        // Both bounds are inclusive and compare DTSTART in epoch milliseconds; a start equal to an
        // event's DTSTART counts as a match.
        try (Cursor cursor = context.getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                Events.CALENDAR_ID + "=? AND " + Events.DTSTART + ">=? AND " + Events.DTSTART + "<=?",
                new String[]{String.valueOf(calendarId), String.valueOf(start), String.valueOf(end)}, null)) {
            // A null cursor, which the resolver returns when the provider cannot run the query,
            // counts as no event.
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /** Adds an event at start with a reminder previousDate days before it (0: at the time). */
    public static void addCalendarEvent(Context context, String title, String description, long start, int previousDate) {
        // Always uses the calendar named by app_name and creates it when missing; -1 means it
        // could not be created, and nothing is added.
        long calendarId = calendarId(context, context.getString(R.string.app_name), true);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, start);
        event.put(Events.DTEND, start + HOUR_MILLIS);
        // Marks the event as having the reminder that is inserted below.
        event.put(Events.HAS_ALARM, 1);
        // The provider requires EVENT_TIMEZONE when inserting an event; the device's default zone
        // is used.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Minutes before the start: previousDate 0 alerts at the start time, and 2 alerts 2 * 24 *
        // 60 = 2880 minutes before it.
        reminder.put(Reminders.MINUTES, previousDate * 24 * 60);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver.insert(Reminders.CONTENT_URI, reminder);
    }

    /** The id of the local calendar named name, added when missing and add is true; else -1. */
    private static long calendarId(Context context, String name, boolean add) {
        ContentResolver resolver = context.getContentResolver();
        // Takes the first calendar whose NAME matches, so if several share a name, whichever the
        // provider returns first is used.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.NAME + "=?", new String[]{name}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        if (!add) {
            return -1;
        }
        // The new calendar is local, owned by an account of the same name, visible, and has owner
        // access so events can be written to it.
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.NAME, name);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(Calendars.ACCOUNT_NAME, name);
        calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(Calendars.OWNER_ACCOUNT, name);
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        calendar.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only lets a sync adapter insert calendars, so the URI claims that role and
        // repeats the account name and type, which must match the values above.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri added = resolver.insert(uri, calendar);
        // A failed insert gives -1, which both callers treat as no calendar.
        return added == null ? -1 : ContentUris.parseId(added);
    }
}
