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

    /** Work waiting for the main screen; run once it is bound. */
    private val pending = mutableListOf<() -> Unit>()

    @Volatile
    private var ready = false

    /** Runs [block] now when the main screen is bound, else as soon as it is. */
    fun runWhenReady(block: () -> Unit) {
        synchronized(pending) {
            if (!ready) {
                pending.add(block)
                return
            }
        }
        block()
    }

    /** Ties the process state to the main screen: once it is destroyed, the VIP reminder is checked again. */
    fun bind(owner: LifecycleOwner) {
        val waiting = synchronized(pending) { ready = true; pending.toList().also { pending.clear() } }
        waiting.forEach { it() }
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
