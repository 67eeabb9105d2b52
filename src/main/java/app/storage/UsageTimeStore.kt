package app.storage

import com.tencent.mmkv.MMKV

/**
 * The app's total foreground time and the privacy-lock (secure) state the server sends for
 * users without their own lock setting.
 */
object UsageTimeStore {
    private const val KEY_USAGE_TIME = "usage_time_total"
    private const val KEY_SECURE_STATE = "secure_privacy_lock_state"

    /** The privacy-lock status when none is known: 1, unlocked. */
    private const val DEFAULT_PRIVACY_LOCK_STATUS = 1

    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    @Volatile
    private var appliedSecureState: Int? = null

    /** Total foreground time in ms. */
    @JvmStatic
    fun getUsageTime(): Long = mmkv.decodeLong(KEY_USAGE_TIME, 0L)

    @JvmStatic
    fun setUsageTime(time: Long) {
        mmkv.encode(KEY_USAGE_TIME, time)
    }

    /** Keeps the server's secure state for later runs; null removes it. */
    @JvmStatic
    fun saveSecureState(state: Int?) {
        if (state == null) mmkv.removeValueForKey(KEY_SECURE_STATE) else mmkv.encode(KEY_SECURE_STATE, state)
    }

    /** Uses [state] for this run. */
    @JvmStatic
    fun applySecureState(state: Int) {
        appliedSecureState = state
    }

    /** The secure state in use: the one applied this run, else the saved one, else null. */
    @JvmStatic
    fun getCachedPrivacyLockStatus(): Int? =
        appliedSecureState ?: if (mmkv.containsKey(KEY_SECURE_STATE)) mmkv.decodeInt(KEY_SECURE_STATE) else null

    @JvmStatic
    fun getDefaultPrivacyLockStatus(): Int = DEFAULT_PRIVACY_LOCK_STATUS
}
