package manager

import ads.AdsConfigManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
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

    /** Ties the process state to the main screen: once it is destroyed, the VIP reminder is checked again. */
    fun bind(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                vipRemindChecking.set(false)
            }
        })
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
