package com.nornelix.daqiandy.member

import com.nornelix.daqiandy.utils.ShareConfigUtil
import app.storage.UserStorage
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

    /** Whole days until the membership ends (end date in epoch milliseconds); null when unknown. */
    fun getVipDaysLeft(): Int? =
        vipEndTimeStr?.toLongOrNull()?.let { ((it - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L)).toInt() }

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
}
