package app.ads

import com.nornelix.daqiandy.bean.AdsBean

/**
 * 广告展示状态缓存
 */
class AdsStateCache {

    /**
     * 广告是否已显示
     */
    var adShown: Boolean? = null
        private set

    /**
     * 广告展示详情
     */
    var adBean: AdsBean? = null
        private set

    /**
     * 重置状态
     */
    fun reset() {
        // null means no state recorded yet, which differs from false.
        adShown = null
        adBean = null
    }

    /**
     * 更新广告展示状态
     */
    fun update(shown: Boolean, bean: AdsBean? = null) {
        // Calling without a bean clears any detail stored earlier.
        adShown = shown
        adBean = bean
    }

    companion object {
        val instance: AdsStateCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdsStateCache()
        }
    }
}
