package app.ads

import android.content.Context

/**
 * 广告SDK初始化入口（当前为空实现）
 */
object AdsInitializer {
    
    /**
     * 初始化广告SDK
     * @param appContext Application 上下文
     */
    fun initAds(appContext: Context) {
    }
}
