/*
 * Writes match events into the device calendar through the CalendarContract provider. Each event's
 * description is tagged "matchId=<id>;" so later LIKE queries can find it. addCalendarEvent first
 * checks for an existing tagged event, then picks a calendar: the primary one, else a com.google
 * account, else the first row. It then inserts the event, followed by a reminder row tied to the
 * new event id. The permission helpers check READ_CALENDAR and WRITE_CALENDAR, which the provider
 * calls need. Deletion removes the first event carrying the tag.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.TimeZone

object CalendarHelper {

    fun addCalendarEvent(
        context: Context,
        matchId: String,
        title: String,
        description: String = "",
        location: String = "",
        startMillis: Long,
        durationMinutes: Int = 60,
        reminderMinutes: Int = 15
    ): Boolean {
        // 检查是否已存在相同 matchId 的事件
        if (hasEventForMatch(context, matchId)) {
            // A repeated call adds no second event, and the caller cannot tell an existing event
            // from a fresh insert.
            return true // 已存在，视为成功
        }

        // With no usable calendar, false is returned before anything is written.
        val calendarId = getCalendarId(context) ?: return false

        // The trailing semicolon bounds the id: matchId "12" gives "matchId=12;...", and the
        // pattern "%matchId=12;%" then does not match "matchId=123;".
        val finalDescription = "matchId=$matchId;$description"

        val eventValues = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, finalDescription)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.DTSTART, startMillis)
            // The end is the start plus minutes times 60,000 ms, so 60 minutes adds 3,600,000. The
            // 1000L makes the product a Long.
            put(CalendarContract.Events.DTEND, startMillis + durationMinutes * 60 * 1000L)
            // The provider requires EVENT_TIMEZONE for events that are not all-day.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // This flag matches the reminder row inserted below for the same event.
            put(CalendarContract.Events.HAS_ALARM, 1)
        }

        val uri: Uri? = context.contentResolver.insert(
            CalendarContract.Events.CONTENT_URI, eventValues
        )

        // The reminder is added only when the event insert returned a uri. The reminder insert's
        // result is not checked, so true follows either way.
        uri?.let {
            // The new event's id is the last path segment of the returned uri.
            val eventId = ContentUris.parseId(it)
            val reminderValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, reminderMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
            return true
        }

        return false
    }

    /**
     * The activity's onRequestPermissionsResult must compare against this code to recognise the
     * reply to requestCalendarPermission.
     */
    const val calendarRequestCode = 10086

    /**
     * onGranted runs at once only when both permissions are already held. Otherwise the system
     * dialog is shown, onGranted is not called, and the result arrives in the activity callback.
     */
    fun requestCalendarPermission(activity: Activity, onGranted: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                activity,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            onGranted()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                calendarRequestCode
            )
        }
    }

    /**
     * True only when neither calendar permission is missing. Any Context works for the check.
     */
    fun hasCalendarPermissions(activity: Context): Boolean {
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        val missingPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(
                activity,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        return missingPermissions.isEmpty()
    }

    /**
     * Only the first matching row is deleted, so any duplicates remain. True only when the
     * provider reports at least one row removed.
     */
    fun deleteEventByMatchId(context: Context, matchId: String): Boolean {
        val contentResolver = context.contentResolver
        val uri = CalendarContract.Events.CONTENT_URI
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.DESCRIPTION
        )
        val selection = "${CalendarContract.Events.DESCRIPTION} LIKE ?"
        // This is the same tag pattern that hasEventForMatch and addCalendarEvent use.
        val selectionArgs = arrayOf("%matchId=$matchId;%")

        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(0)
                val deleteUri = ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    id
                )
                val rowsDeleted = contentResolver.delete(deleteUri, null, null)
                return rowsDeleted > 0
            }
        }
        return false
    }

    /**
     * Returns the id of the first row with IS_PRIMARY=1. Returns null when there is no such row or
     * the query gives no cursor.
     */
    fun getPrimaryCalendarId(context: Context): Long? {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.IS_PRIMARY
        )

        // 优先找IS_PRIMARY=1的主日历
        val selection = "(${CalendarContract.Calendars.IS_PRIMARY}=1)"

        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection, selection, null, null
        )

        cursor?.use {
            if (it.moveToFirst()) {
                return it.getLong(0) // 主日历ID
            }
        }
        return null
    }

    private fun getCalendarId(context: Context): Long? {
        // 优先走主日历逻辑
        val primaryId = getPrimaryCalendarId(context)
        if (primaryId != null) {
            return primaryId
        }

        // 兜底：返回 Google 账户的日历，否则返回第一个
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_TYPE
        )
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection, null, null, null
        )
        cursor?.use {
            // Scans every row, and the first calendar whose account type is com.google wins.
            while (it.moveToNext()) {
                val id = it.getLong(0)
                val accountType = it.getString(1)
                if (accountType == "com.google") {
                    return id
                }
            }
            // The loop leaves the cursor past the end, so moveToFirst rewinds to take the first
            // row. An empty table yields null.
            if (it.moveToFirst()) return it.getLong(0)
        }
        return null
    }

    // 判断当前是否已存在相同 matchId 的事件
    fun hasEventForMatch(context: Context, matchId: String): Boolean {
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.DESCRIPTION
        )
        val selection = "${CalendarContract.Events.DESCRIPTION} LIKE ?"
        val selectionArgs = arrayOf("%matchId=$matchId;%")

        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            selection,
            selectionArgs, null
        )

        // Any row at all counts, so one tagged event is enough to return true.
        cursor?.use {
            if (it.moveToFirst()) {
                return true
            }
        }
        return false
    }
}
