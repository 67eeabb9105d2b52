package manager

import ads.AdsConfigManager
import com.nornelix.daqiandy.member.VipHelper
import java.util.concurrent.atomic.AtomicBoolean

/** App-wide state of the running process that the home page consults. */
class AppStateManager private constructor() {

    private val vipRemindChecking = AtomicBoolean(false)

    @Volatile
    private var lastVipRemindTime = 0L

    /** Whether reward-ad jumps are left, so the reward ad is skipped (the count is not spent here). */
    fun isRewardJump(): Boolean = AdsConfigManager.getRewardJumpCount() > 0

    /** Set once the VIP reminder count has been checked in this process. */
    fun getVipRemindChecking(): AtomicBoolean = vipRemindChecking

    fun getLastVipRemindTime(): Long = lastVipRemindTime

    fun setLastVipRemindTime(time: Long) {
        lastVipRemindTime = time
    }

    /** Whether the stored membership (as the server last reported it) is any VIP type. */
    fun isVip(): Boolean = !VipHelper.instance.isNoVip

    companion object {
        @get:JvmName("instance")
        val instance: AppStateManager by lazy { AppStateManager() }

        @JvmStatic
        fun getInstance(): AppStateManager = instance
    }
}
