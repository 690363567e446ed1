/*
 * Serves the calendars, events and reminders tables from an in-memory SQLite database and picks
 * the table by the URI's last path segment. query and insert pass straight through to SQLite, so a
 * projection may hold raw SQL expressions, and insert returns the URI with the new row id
 * appended. update and delete change nothing and return 0, and getType returns null. onCreate must
 * run before any other call, because it creates the database.
 */
package com.jalterel.llds;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider, which the Robolectric host lacks: its calendars, events and
 * reminders tables in memory.
 */
public class TestCalendarProvider extends ContentProvider {

    /**
     * Null until onCreate runs.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens a database held only in memory with no cursor factory, so its
        // contents go away with the provider.
        db = SQLiteDatabase.create(null);
        // insertOrThrow fails on any key without a matching column, so every column the app writes
        // must be listed in these tables.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, calendar_displayName TEXT,"
                + " account_name TEXT, account_type TEXT, ownerAccount TEXT, calendar_access_level INTEGER,"
                + " visible INTEGER, sync_events INTEGER, calendar_timezone TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT,"
                + " description TEXT, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow returns the new row id and throws on failure instead of returning -1; for
        // example, the first event gives .../events/1.
        return ContentUris.withAppendedId(uri, db.insertOrThrow(uri.getLastPathSegment(), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports that no rows changed.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
