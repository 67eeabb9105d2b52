package app.ads

import android.app.Activity
import android.content.Context
import app.util.BannerNavigator
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.bean.BannerBean

/**
 * Banner 条点击统一处理
 */
object BannerClickHandler {
    
    /**
     * 处理 Banner 点击
     * @param context 上下文，用于跳转
     * @param bannerBean Banner 数据
     */
    fun handleBannerClick(context: Context, bannerBean: BannerBean?) {
        val redirectType = bannerBean?.redirectType
        
        // Only redirect type 6 is handled here; every other type, including a null banner, goes to
        // BannerNavigator.
        when {
            // 特殊处理：体育Tab切换
            redirectType == 6 -> {
                handleSportsTabSwitch(context, bannerBean?.redirectId?.toLong())
            }
            // 其他类型：统一使用 BannerNavigator 处理
            else -> {
                BannerNavigator.navigate(context, bannerBean)
            }
        }
    }

    /**
     * 特殊处理：体育Tab切换
     */
    private fun handleSportsTabSwitch(context: Context, redirectId: Long?) {
        when (redirectId) {
            // Id 1, like any id other than 2, leaves the current page open.
            1L -> {
                // 不做处理
            }
            // Asks the home page to switch to sports, then closes this page; context must be an
            // Activity or the cast throws.
            2L -> {
                // 通知首页切换到体育，并关闭当前页面
                LiveDataBus.getInstance()
                    .getLiveData("home_sports", Boolean::class.java)
                    .postValue(true)
                (context as Activity).finish()
            }
        }
    }
}
