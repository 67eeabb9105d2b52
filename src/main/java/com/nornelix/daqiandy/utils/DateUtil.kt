/*
 * Turns epoch-millisecond timestamps and Dates into display strings and compares them. The outputs
 * include relative ages in minutes, hours, days, months and years, month-and-day labels built from
 * string resources, two-digit countdown fields, and same-day, interval and clock-window checks.
 * The object keeps no mutable state besides its public pattern strings. The methods that format or
 * compare dates build their own Calendar, Time or SimpleDateFormat on each call, so calendar
 * results follow the device's default time zone; getZeroClockTimestamp instead applies a fixed
 * eight-hour offset. Localized text comes from DqApplication.getInstance() or a passed Context.
 * getMatchesTimeDataString and getDataString send month numbers through updateStringFormat, and
 * formatDeployDate1 falls back to desCommentData for older times.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.text.TextUtils
import android.text.format.Time
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import java.text.DateFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    private val MM_DD: String = "MM-dd"
    private val YYYY_MM_DD1: String = "dd MMM,yy"

    /**
     * 2015-01-01
     */
    const val YYYY_MM_DD = "yyyy-MM-dd"

    /**
     * 01 Jan,2015
     */
    const val DD_MMM_YY = "dd MMM,yyyy"

    const val HH_MM_DD_MMM_YY = "HH:mm dd MMM,yy"

    /**
     * Jan 01
     */
    var MM_DD_TYPE: String = "MMM dd"
    var MM_DD_YYYY: String = "MMM dd,yyyy"

    /**
     * 01
     */
    var DD: String = "dd"

    /**
     * 12:30 PM
     */
    var HH_MM_A: String = "hh:mm a"

    /**
     * YYYY_MM_DD_HH_MM_SS
     */

    const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

    /**
     * 22:30 Sat August 08
     */
    var HH_MM_EEEE_MMM_DD: String = "HH:mm EE MMMM dd"
    /**
     * 86,400,000 ms. getOffsetYearAndDayByTimeStamp uses it to turn an age into whole days, and
     * atTheCurrentTime uses it to shift a window by one day.
     */
    val dayMillisecond: Long = (24 * 60 * 60 * 1000).toLong()

    /**
     * 求时间差（天）
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    fun getTimeDistance(beginDate: Date?, endDate: Date?): Long {
        // Both dates are cut back to local midnight before subtracting, so only calendar days
        // count. For example, 23:50 on the 1st and 00:10 on the 3rd give 2, not 1. The absolute
        // value makes argument order irrelevant.
        val beginCalendar = Calendar.getInstance()
        beginCalendar.time = beginDate
        beginCalendar[Calendar.HOUR_OF_DAY] = beginCalendar.getMinimum(Calendar.HOUR_OF_DAY)
        beginCalendar[Calendar.MINUTE] = beginCalendar.getMinimum(Calendar.MINUTE)
        beginCalendar[Calendar.SECOND] = beginCalendar.getMinimum(Calendar.SECOND)
        beginCalendar[Calendar.MILLISECOND] = beginCalendar.getMinimum(Calendar.MILLISECOND)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        endCalendar[Calendar.HOUR_OF_DAY] = beginCalendar.getMinimum(Calendar.HOUR_OF_DAY)
        endCalendar[Calendar.MINUTE] = beginCalendar.getMinimum(Calendar.MINUTE)
        endCalendar[Calendar.SECOND] = beginCalendar.getMinimum(Calendar.SECOND)
        endCalendar[Calendar.MILLISECOND] = beginCalendar.getMinimum(Calendar.MILLISECOND)
        val diff =
            Math.abs((endCalendar.timeInMillis - beginCalendar.timeInMillis) / (1000 * 3600 * 24))
        return diff
    }

    fun getOffsetYearAndDayByTimeStamp(timeStamp: Long): String {
        val currentTimeMillis = System.currentTimeMillis()
        val text: String
        // Integer division drops any partial day. A timestamp in the future gives a negative
        // offset, which goes to the day-only branch.
        val offset = (currentTimeMillis - timeStamp) / dayMillisecond //相差天数
        if (offset > 365) {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.timeInMillis = currentTimeMillis
            val timeStampCalendar = Calendar.getInstance()
            timeStampCalendar.timeInMillis = timeStamp

            // Past one year, the year part comes from calendar years and the rest from the
            // day-of-year difference. When that difference is negative, one year is borrowed
            // into days.
            var differYears = currentCalendar[Calendar.YEAR] - timeStampCalendar[Calendar.YEAR]
            // Example: now is day 20 of 2024 and the stamp is day 300 of 2022. That gives 2 years
            // and -280 days, which is borrowed to 1 year and -280 + 365 = 85 days, shown as 1
            // year, 2 months, 25 days.
            var differDays = currentCalendar[Calendar.DAY_OF_YEAR] - timeStampCalendar[Calendar.DAY_OF_YEAR]
            if (differDays < 0) {
                differYears -= 1
                // The borrowed length is the length of the stamp's year, so a leap year adds 366.
                differDays += timeStampCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            }

            //30天计为1月
            val differMonth = differDays / 30
            // Months are fixed at 30 days. Example: 85 days becomes 2 months and 25 days.
            val differDay = differDays % 30
            text = differYears.toString() +
                    DqApplication.getInstance().getString(R.string.date_year) +
                    Math.abs(differMonth) +
                    DqApplication.getInstance().getString(R.string.date_month) +
                    Math.abs(differDay) +
                    DqApplication.getInstance().getString(R.string.date_day)
        } else {
            // Example: an offset of 45 days gives month 1 and day 15. An offset of 30 or less
            // shows days only.
            if (offset > 30) {
                val month = offset / 30
                val day = offset % 30
                text = month.toString() + DqApplication.getInstance()
                    .getString(R.string.date_month) + day + DqApplication.getInstance()
                    .getString(R.string.date_day)
            } else {
                text =
                    offset.toString() + DqApplication.getInstance().getString(R.string.date_day)
            }
        }
        return text
    }

    /**
     * 获取时间周几
     * @param time
     * @return
     */
    fun getWeek(time: Long): String {
        var weekStr: String = ""
        val calendar = Calendar.getInstance()

        calendar.time = Date(time)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dateTime = calendar.get(Calendar.DAY_OF_WEEK)

        // Calendar.DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday. Any other value leaves
        // the empty string.
        when (dateTime) {
            1 -> weekStr = "Sun"
            2 -> weekStr = "Mon"
            3 -> weekStr = "Tue"
            4 -> weekStr = "Wed"
            5 -> weekStr = "Thu"
            6 -> weekStr = "Fri"
            7 -> weekStr = "Sat"
        }

        return weekStr;
    }

    /**
     * 1473321600000 -》Sep 08
     */
    fun getMatchesTimeDataString(
        timeStamp: Long,
        isToday: Boolean = false
    ): String {
        // Locale.US keeps the digits ASCII, so the "MM-dd" output always splits into two two-digit
        // parts, such as "09" and "08".
        val sdf = SimpleDateFormat(MM_DD, Locale.US)
        val date = Date(timeStamp)
        var dataString = sdf.format(date)
        val arrayList = dataString.split("-")

        if (arrayList.size == 2) {
            val month = arrayList[0]
            val day = arrayList[1]

            val monthStr: String? = updateStringFormat(month)

            if (isToday) {
                // With isToday set, the month and day are replaced by "Today", but the weekday
                // line is still computed from the timestamp.
                dataString = "Today" + "\n" + getWeek(timeStamp)
            } else {
                // Example for Sep 08: the month text from the resource for "09", then "08", a
                // newline, and the weekday abbreviation.
                dataString = monthStr + day + "\n" + getWeek(timeStamp)
            }
        }

        return dataString
    }

    /**
     * Maps only the zero-padded strings "01" through "12" to their string resources. Any other
     * input, such as "9" or "13", gives an empty string.
     */
    fun updateStringFormat(monthStr: String): String {

        return when (monthStr) {
            "01" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_1)
            }
            "02" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_2)
            }
            "03" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_3)
            }
            "04" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_4)
            }
            "05" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_5)
            }
            "06" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_6)
            }
            "07" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_7)
            }
            "08" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_8)
            }
            "09" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_9)
            }
            "10" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_10)
            }
            "11" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_11)
            }
            "12" -> {
                DqApplication.getInstance().getString(R.string.home_coming_soon_date_12)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 返回某个时间对应的月日字符串
     *
     * @param timeStamp
     * @return
     */
    fun getDataString(timeStamp: Long): String {
        var dataString: String
        // The pattern comes from a string resource, so the split below only reshapes the result
        // when that pattern produces exactly one "-". Otherwise the formatted text is returned as
        // is.
        val sdf = SimpleDateFormat(
            DqApplication.getInstance().getString(R.string.home_coming_soon_date),
            Locale.US
        )
        val date = Date(timeStamp)
        dataString = sdf.format(date)
        val arrayList = dataString.split("-")

        if (arrayList.size == 2) {
            val month = arrayList[0]
            val day = arrayList[1]

            val monthStr: String? = updateStringFormat(month)

            // For Brazil the day comes first and is separated by a space; in every other case the
            // month text is followed directly by the day.
            if (AFUtils.isBrazil(DqApplication.getInstance())) {
                dataString = day + " " + monthStr
            } else {
                dataString = monthStr + day
            }
        }

        return dataString
    }

    /**
     * 返回指定日期时间戳对应的指定格式的时间
     *
     * @param date      2017/9/18 16:52
     * @param formatStr yyyy-MM-dd HH:mm
     * @return
     */
    fun getDate(date: Long, formatStr: String): String {
        // No locale is passed, so month and weekday names follow the device's default locale and
        // time zone.
        val dtMatch = SimpleDateFormat(formatStr)
        return dtMatch.format(Date(date))
    }

    /**
     * 获取时间戳对应的年份
     *
     * @param times
     * @return
     */
    fun getYear(times: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date(times)
        return c.get(Calendar.YEAR)
    }

    /**
     * 获取时间戳字符串对应的年份
     *
     * @return
     */
    fun getYear(times: String): Int {
        val c = Calendar.getInstance()
        // The string must hold decimal epoch milliseconds, because toLong throws on anything else.
        c.time = Date(times.toLong())
        return c.get(Calendar.YEAR)
    }

    /**
     * 结束时间与开始时间间隔是否大于某个时间
     * @param bigFirstTime 结束时间
     * @param smallSecondTime 开始时间
     * @param resultTime 判断间隔时间是否超过这个时间
     * @param abs 是否需要绝对值
     */
    fun judgeTimesIntervalBigger(
        bigFirstTime: Long,
        smallSecondTime: Long,
        resultTime: Long,
        abs: Boolean
    ): Boolean {
        // Without abs, a negative difference can never exceed a non-negative resultTime. Example:
        // 1000 and 5000 with limit 3000 gives false without abs and true with abs.
        var Subtraction = if (abs) {
            Math.abs(bigFirstTime - smallSecondTime)
        } else {
            bigFirstTime - smallSecondTime
        }
        // The comparison is strict, so a gap exactly equal to resultTime gives false.
        if (Subtraction > resultTime) {
            return true
        }
        return false
    }

    /**
     * 获取时间精确到秒
     *
     * @param differTimeStamp
     * @return
     */
    fun getTimeOfSeconds(differTimeStamp: Long): String {
        var differTimeStamp = differTimeStamp
        var seconds = "00"
        if (differTimeStamp < 1000) {
            return "00"
        }
        val oneMinutes = (60 * 1000).toLong()
        if (differTimeStamp > oneMinutes) {
            // Keeps only the part below a full minute. Example: 125,000 ms becomes 5,000 ms, which
            // is shown as "05".
            differTimeStamp = differTimeStamp % oneMinutes
        }
        if (differTimeStamp > 1000) {
            val s = (differTimeStamp / 1000).toInt()
            // Values of 10 and above are written as they are, and smaller values get a leading
            // zero, so the result is always two digits.
            if (s > 9) {
                seconds = s.toString()
            } else {
                seconds = "0$s"
            }
        }
        return seconds
    }

    /**
     * 获取时间（时）
     *
     * @param differTimeStamp
     * @return
     */
    fun getTimeOfHourInt(differTimeStamp: Long): String {
        var hours = "00"
        val oneHour = (60 * 60 * 1000).toLong()
        if (differTimeStamp > oneHour) {
            val h = (differTimeStamp / oneHour).toInt()
            // The display caps at two digits: a 150-hour span shows "99". Example: 19,800,000 ms
            // is 5.5 hours, which truncates to "05".
            if (h > 99) {
                hours = "99"
            } else if (h > 9) {
                hours = h.toString()
            } else {
                hours = "0$h"
            }
        }
        return hours
    }

    /**
     * 获取时间（分）
     *
     * @param differTimeStamp
     * @return
     */
    fun getTimeOfMinute(differTimeStamp: Long): String {
        var differTimeStamp = differTimeStamp
        var multiple = "00"
        val oneMinutes = (60 * 1000).toLong()
        if (differTimeStamp < oneMinutes) {
            return "00"
        }
        val oneHour = (60 * 60 * 1000).toLong()
        if (differTimeStamp > oneHour) {
            // Drops whole hours so the result is the minute within the hour. Example: 3,900,000 ms
            // is 1 h 5 min, which leaves 300,000 ms and shows "05".
            differTimeStamp = differTimeStamp % oneHour
        }
        if (differTimeStamp > oneMinutes) {
            var m = (differTimeStamp / oneMinutes).toInt()
            if (m > 9) {
                multiple = m.toString()
            } else {
                multiple = "0$m"
            }
        }
        return multiple
    }

    /**
     * 获取当前时间是否在哪个时间范围中间
     */
    fun atTheCurrentTime(
        beginHour: Int,
        beginMin: Int,
        endHour: Int,
        endMin: Int
    ): Boolean {
        var isHaving = false

        val currentMillis = System.currentTimeMillis()

        // All three Time objects start from the same current instant, so the window's bounds share
        // today's date and the current seconds. Only the hour and minute are replaced.
        val now = Time()
        now.set(currentMillis)

        val openStartTime = Time()
        openStartTime.set(currentMillis)
        openStartTime.hour = beginHour
        openStartTime.minute = beginMin

        val openEndTime = Time()
        openEndTime.set(currentMillis)
        openEndTime.hour = endHour
        openEndTime.minute = endMin

        // If the start is before the end, the window lies inside one day and both bounds are
        // inclusive.
        if (openStartTime.before(openEndTime)) {
            //普通情况
            if (!now.before(openStartTime) && !now.after(openEndTime)) {
                isHaving = true
            } else {
                isHaving = false
            }
        } else { //跨天的特殊情况(比如开始时间是22点, 结束时间是第二天的8点)

            //处理开始时间
            openStartTime.set(openStartTime.toMillis(true) - dayMillisecond);
            if (!now.before(openStartTime) && !now.after(openEndTime)) {
                isHaving = true
            } else {
                isHaving = false
            }

            //当前时间不早于当天的开始时间
            val openEndTimePlus = Time();
            // This moves the start back to today, so a time such as 23:00 counts as inside because
            // it is not earlier than today's 22:00.
            openEndTimePlus.set(openStartTime.toMillis(true) + dayMillisecond);
            if (!now.before(openEndTimePlus)) {
                isHaving = true
            }
        }

        return isHaving
    }

    fun formatDeployDate(context: Context, time: Long?): String {
        if (time == null) {
            return ""
        }

        // The age is measured in whole seconds from now.
        var nowTime: Long = System.currentTimeMillis()
        var second = (nowTime - time) / 1000

        //判断是否为未来时间，如果是，则设为1分钟前
        if (second < 0) {
            return '1'.toString() + context.getResources()
                .getString(R.string.detail_film_comment_time_min);
        }

        // Under an hour the text shows whole minutes, so anything under 60 seconds shows 0
        // minutes.
        if (second < 3600) {
            return (second / 60).toString() + context.resources.getString(R.string.detail_film_comment_time_min)
        }

        if (second < 24 * 60 * 60) {
            // Example: 5,400 seconds is past the hour limit, so it shows 1 hour.
            return (second / 3600).toString() + context.resources.getString(R.string.detail_film_comment_time_hour)
        }
        // From 24 hours on, the date is shown as yyyy-MM-dd in the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(time)
    }

    fun formatDeployDate1(context: Context, time: Long?): String {
        if (time == null) {
            return ""
        }
        var nowTime: Long = System.currentTimeMillis()
        var second = (nowTime - time) / 1000

        //判断是否为未来时间，如果是，则设为1分钟前
        if (second < 0) {
            return ('1'.toString() + context.getResources()
                .getString(R.string.detail_film_comment_time_min));
        }

        if (second < 3600) {
            return (second / 60).toString() + context.resources.getString(R.string.detail_film_comment_time_min)
        }

        if (second < 24 * 60 * 60) {
            return (second / 3600).toString() + context.resources.getString(R.string.detail_film_comment_time_hour)
        }
        // After 24 hours the text comes from desCommentData. That can still be "yesterday HH:mm"
        // when the calendar day differs by one, otherwise it is MM-dd.
        val currentDataString = desCommentData(time);
        return currentDataString ?: ""
    }

    /**
     * 今天、昨天显示时分，其余显示月日
     */
    fun desCommentData(timestamp: Long): String? {
        var strFormat: String = MM_DD
        val cCurrent = Calendar.getInstance()
        val cData = Calendar.getInstance()
        cData.timeInMillis = timestamp
        val currentYs = cCurrent.get(Calendar.YEAR)
        val dataYs = cData.get(Calendar.YEAR)

        var prefix: String? = null
        if (currentYs == dataYs) {
            val currentDays = cCurrent.get(Calendar.DAY_OF_YEAR)
            val dataDays = cData.get(Calendar.DAY_OF_YEAR)
            // Only a difference of 0 or 1 within the same year changes the format. A time late on
            // Dec 31, checked on Jan 1, falls through to MM-dd because the years differ.
            when (currentDays - dataDays) {
                // 是否是今天
                0 -> {
                    prefix = ""
                    strFormat = "HH:mm"
                }
                // 是否是昨天
                1 -> {
                    prefix = DqApplication.getInstance().getString(R.string.date_yesterday)
                    strFormat = "HH:mm"
                }
            }
        }

        val sdf = SimpleDateFormat(strFormat, Locale.getDefault())
        var dataString: String? = sdf.format(cData.time)
        // The empty prefix for today is skipped here, so today shows bare HH:mm.
        if (!TextUtils.isEmpty(prefix)) {
            dataString = prefix + dataString
        }
        return dataString
    }

    /**
     * 今天、昨天显示时分，今年其余日期显示月日，往年显示日月年
     */
    fun desCommentData1(timestamp: Long): String? {
        // Times from a different year keep the "dd MMM,yy" pattern, such as "08 Sep,15".
        var strFormat: String = YYYY_MM_DD1
        val cCurrent = Calendar.getInstance()
        val cData = Calendar.getInstance()
        cData.timeInMillis = timestamp
        val currentYs = cCurrent.get(Calendar.YEAR)
        val dataYs = cData.get(Calendar.YEAR)

        var prefix: String? = null
        if (currentYs == dataYs) {
            val currentDays = cCurrent.get(Calendar.DAY_OF_YEAR)
            val dataDays = cData.get(Calendar.DAY_OF_YEAR)
            when (currentDays - dataDays) {
                // 是否是今天
                0 -> {
                    prefix = ""
                    strFormat = "HH:mm"
                }
                // 是否是昨天
                1 -> {
                    prefix = DqApplication.getInstance().getString(R.string.date_yesterday)
                    strFormat = "HH:mm"
                }
                // 今年的其他日期
                else -> {
                    // Other days in the current year use MM-dd. This includes later dates this
                    // year, where the difference is negative.
                    strFormat = MM_DD
                }
            }
        }

        val sdf = SimpleDateFormat(strFormat, Locale.getDefault())
        var dataString: String? = sdf.format(cData.time)
        if (!TextUtils.isEmpty(prefix)) {
            dataString = prefix + dataString
        }
        return dataString
    }

    fun descriptiveData(timestamp: Long): String? {
        var strFormat: String = MM_DD
        val cCurrent = Calendar.getInstance()
        val cData = Calendar.getInstance()
        cData.timeInMillis = timestamp
        val currentYs = cCurrent.get(Calendar.YEAR)
        val dataYs = cData.get(Calendar.YEAR)

        var prefix: String? = null

        // The result is always the MM-dd pattern in the default locale. The prefix stays null, so
        // nothing is ever prepended.
        val sdf = SimpleDateFormat(strFormat, Locale.getDefault())
        var dataString: String? = sdf.format(cData.time)
        if (!TextUtils.isEmpty(prefix)) {
            dataString = prefix + dataString
        }
        return dataString
    }

    /**
     * 获取当天零点时间戳（东八区）
     */
    fun getZeroClockTimestamp(): Long {

        val dayCycle = 24 * 60 * 60
        // Works in whole seconds. Adding eight hours before the modulo finds the seconds since
        // midnight at UTC+8.
        var cur = System.currentTimeMillis() / 1000
        var offset = 8 * 60 * 60
        // Example: 01:00 UTC is 3,600 seconds into the UTC day. (3,600 + 28,800) % 86,400 =
        // 32,400, and subtracting that gives 16:00 UTC the day before, which is midnight at UTC+8.
        var difftime = (cur + offset) % dayCycle
        cur -= difftime;
        return cur * 1000
    }

    /**
     * 比较两个时间的大小
     * @param nowDate
     * @param compareDate
     * @return nowDate 大于等于时间 compareDate
     */
    fun compareDate(nowDate: String, compareDate: String): Boolean {
        // The pattern's month abbreviation is parsed in the default locale, so "Jan"-style input
        // may fail on other locales.
        val format: DateFormat = SimpleDateFormat(DD_MMM_YY)

        try {
            // Equal dates return true. Example: "02 Jan,2015" against "01 Jan,2015" is true. A
            // parse failure is printed and gives false.
            if (format.parse(nowDate).compareTo(format.parse(compareDate)) >= 0) {
                return true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    private fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            return false
        }
        // Era, year and day-of-year together identify one calendar day in each Calendar's time
        // zone.
        return cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * 两个时间戳是否是同一天
     */
    fun isSameData(currentTime: Long, lastTime: Long): Boolean {
        try {
            val pre: Calendar = Calendar.getInstance()
            val cal: Calendar = Calendar.getInstance()
            val format = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val format1 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            // Formatting and parsing back keeps the date down to whole seconds, and the comparison
            // below then uses only the calendar day.
            val currentString: String = format.format(currentTime)
            val lastString: String = format1.format(lastTime)
            val currentDate: Date = format.parse(currentString)
            val lastDate: Date = format1.parse(lastString)
            pre.time = currentDate
            cal.time = lastDate
            return isSameDay(pre, cal)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from the formatting or parsing gives false instead of being thrown.
            return false
        }
    }

    /** Whether more than [duration] ms have passed since [time]. */
    @JvmStatic
    fun isExpired(time: Long, duration: Long): Boolean = System.currentTimeMillis() - time > duration

    /**
     * 两个时间戳按 yyyy-MM-dd 格式化后是否相同
     */
    fun isSameDataTime(currentTime: Long, lastTime: Long): Boolean {
        try {
            val format: Format = SimpleDateFormat("yyyy-MM-dd")
            val format1: Format = SimpleDateFormat("yyyy-MM-dd")
            val currentString: String = format.format(currentTime)
            val lastString: String = format1.format(lastTime)
            // Both strings come from the default time zone, so two stamps a minute apart on either
            // side of local midnight compare as different.
            return currentString == lastString
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Public read access to the private MM_DD pattern.
     */
    fun getMM_DD(): String {
        return MM_DD
    }

    /**
     * Public read access to the private "dd MMM,yy" pattern.
     */
    fun getYYYY_MM_DD1(): String {
        return YYYY_MM_DD1
    }

    /**
     * 与当前时间相差的天数
     * @param start 开始时间戳
     * @return
     */
    fun getDifferMonthCurrentTime(start: String): Long {
        val endDate = Date(System.currentTimeMillis())
        // The result is the midnight-to-midnight day distance from getTimeDistance. The string
        // must parse as a Long.
        return getTimeDistance(Date(start.toLong()), endDate)
    }

    fun getDifferMinuteCurrentTime(time: Long): Long {
        val cur = System.currentTimeMillis()
        // A future time gives a positive value, and division truncates toward zero. Example:
        // 150,000 ms ahead gives 2.
        return (time - cur) / 1000 / 60
    }

    fun getDifferMonth(fromDate: Date?, toDate: Date?): Long {
        val fromDateCalendar = Calendar.getInstance()
        fromDateCalendar.time = fromDate
        val toDateCalendar = Calendar.getInstance()
        toDateCalendar.time = toDate

        val fromYear = fromDateCalendar[Calendar.YEAR]
        val toYear = toDateCalendar[Calendar.YEAR]
        val timeDistance: Int
        // Only year and month take part, and days of the month are ignored.
        timeDistance = if (fromYear == toYear) {
            // Within one year the result is the absolute month difference, so argument order does
            // not matter.
            Math.abs(fromDateCalendar[Calendar.MONTH] - toDateCalendar[Calendar.MONTH])
        } else {
            // The sum is the months left after fromDate's month plus the months into toDate's
            // year. Example: Nov 2022 to Feb 2024 gives 12 - 11 + 2 = 3, plus 12 for one whole
            // year between, so 15.
            val monthDiff = 12 - (fromDateCalendar[Calendar.MONTH] + 1) + (toDateCalendar[Calendar.MONTH] + 1)
            val yearDiff = Math.abs(toYear - fromYear - 1)
            monthDiff + 12 * yearDiff
        }
        return timeDistance.toLong()
    }

}
