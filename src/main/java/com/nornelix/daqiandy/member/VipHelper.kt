package com.nornelix.daqiandy.member

import com.nornelix.daqiandy.utils.ShareConfigUtil
import app.storage.UserStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Membership state as the server last reported it (the user's vipInfos, saved by the VIP info
 * requests). vipType 2 is premium, 1 a plain member, none or 0 no membership. Nothing here sets
 * it.
 */
class VipHelper private constructor() {

    companion object {
        @get:JvmName("instanceValue")
        val instance: VipHelper by lazy { VipHelper() }

        @JvmStatic
        fun getInstance(): VipHelper = instance
    }

    /** Set once the VIP permissions have been fetched from the server. */
    val permissionsFlag = AtomicBoolean(false)

    fun isReady(): Boolean = permissionsFlag.get()

    /**
     * The quality permission (id 1007) of the user's VIP type from the saved permission list (the
     * download sheets mark resolutions from this value on as premium); -1 when none is saved.
     */
    fun getVipPermissionValue(): Int =
        VipConfig.getPermissionList()?.vipPermissions?.firstOrNull { it.permissionsId == 1007 }?.permissionsValue ?: -1

    val vipPermissionValue: Int
        @JvmName("vipPermissionValue") get() = getVipPermissionValue()

    private fun vipType(): Int = UserStorage.getUser()?.vipInfos?.vipType ?: 0

    fun isVipPremium(): Boolean = vipType() == 2

    /** The only level the stored member info carries is its VIP type. */
    fun getVipLevel(): Int? = UserStorage.getUser()?.vipInfos?.vipType

    val isVipPremium: Boolean
        @JvmName("isVipPremiumValue") get() = isVipPremium()

    fun isNoVip(): Boolean = vipType() == 0

    val isNoVip: Boolean
        @JvmName("isNoVipValue") get() = isNoVip()

    fun isMember(): Boolean = vipType() == 1

    val isMember: Boolean
        @JvmName("isMemberValue") get() = isMember()

    /** The membership end date as the server sent it. */
    val vipEndTimeStr: String?
        get() = UserStorage.getUser()?.vipInfos?.endDate

    /** Non-members are offered the VIP dialog without the phone-data check. */
    fun shouldShowVipDialog(): Boolean = isNoVip()

    /** The VIP info and permissions were refreshed: the permissions are ready. */
    fun notifyVipChanged() {
        permissionsFlag.set(true)
    }

    /** The user groups that mark a "wool" (abusing) user, from the saved wool-user config. */
    fun getWoolGroupIds(): List<Int> = ShareConfigUtil.getWoolGroupIds()

    @Volatile
    var woolUser: Boolean = false
        private set

    fun setWoolUser(isWoolUser: Boolean) {
        woolUser = isWoolUser
    }

    /** Whole days left until the membership end date (epoch ms or yyyy-MM-dd); null without a readable one. */
    fun judgeLastTimeDay(): Int? {
        val end = parseDate(vipEndTimeStr) ?: return null
        return ((end.time - System.currentTimeMillis()) / (24L * 60 * 60 * 1000)).toInt()
    }

    /** The end date (yyyy-MM-dd) after [months] more months and [days] more days, counted from the current end date or today. */
    fun getPurchaseVipEndTimeStr(months: Int = 0, days: Int = 0): String {
        val calendar = Calendar.getInstance()
        parseDate(vipEndTimeStr)?.takeIf { it.time > calendar.timeInMillis }?.let { calendar.time = it }
        calendar.add(Calendar.MONTH, months)
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    /** VIP page jumps asked for since the VIP info was last fetched. */
    var jumpRequestCount = 0

    /** Whether the stored membership is a VIP type whose end time is still ahead. */
    fun checkVipValid(): Boolean {
        if (isNoVip()) return false
        val end = parseDate(vipEndTimeStr) ?: return false
        return end.time > System.currentTimeMillis()
    }

    fun resetJumpRequestCount() {
        jumpRequestCount = 0
    }

    private fun parseDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        text.toLongOrNull()?.let { return Date(it) }
        if (text.length < 10) return null
        return try { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text.substring(0, 10)) } catch (e: Exception) { null }
    }
}
