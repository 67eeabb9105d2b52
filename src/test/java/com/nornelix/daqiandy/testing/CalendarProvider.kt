/*
 * Serves CalendarContract's calendars, events and reminders from one SQLite database. It is
 * created in onCreate with a single primary LOCAL calendar. Each call picks its table from the
 * URI's first path segment. query and insert pass their arguments straight to SQLite, delete
 * removes by id when the URI carries one, and update changes nothing.
 */
package com.nornelix.daqiandy.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders

/**
 * A device's calendar for the tests (Robolectric has none): CalendarContract's calendars, events
 * and reminders tables in memory, holding one primary calendar. Register it with
 * Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY).
 */
class CalendarProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) gives a database held only in memory, which lives as long as this provider.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (${Calendars._ID} INTEGER PRIMARY KEY, ${Calendars.IS_PRIMARY} INTEGER, ${Calendars.ACCOUNT_TYPE} TEXT)")
        db.execSQL("CREATE TABLE events (${Events._ID} INTEGER PRIMARY KEY, ${Events.CALENDAR_ID} INTEGER, ${Events.TITLE} TEXT, ${Events.DESCRIPTION} TEXT, " +
            "${Events.EVENT_LOCATION} TEXT, ${Events.DTSTART} INTEGER, ${Events.DTEND} INTEGER, ${Events.EVENT_TIMEZONE} TEXT, ${Events.HAS_ALARM} INTEGER)")
        db.execSQL("CREATE TABLE reminders (${Reminders._ID} INTEGER PRIMARY KEY, ${Reminders.EVENT_ID} INTEGER, ${Reminders.MINUTES} INTEGER, ${Reminders.METHOD} INTEGER)")
        // As the first row of an INTEGER PRIMARY KEY table, this calendar gets _id 1.
        db.execSQL("INSERT INTO calendars (${Calendars.IS_PRIMARY}, ${Calendars.ACCOUNT_TYPE}) VALUES (1, 'LOCAL')")
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[0]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * The new row id is appended, so the first insert into .../events returns .../events/1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (uri.pathSegments.size > 1) db.delete(table(uri), "_id = ?", arrayOf(uri.lastPathSegment)) else db.delete(table(uri), selection, selectionArgs)

    /**
     * Every update reports 0 rows and leaves the tables as they are.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
