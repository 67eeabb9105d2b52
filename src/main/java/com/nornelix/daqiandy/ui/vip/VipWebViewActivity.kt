package com.nornelix.daqiandy.ui.vip

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.activities.OperatingActivityManager
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
@mq.h
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>(){
    companion object {
        private const val TAG = "VipWebViewActivity"


        /**
         * 跳转
         */
        // String
        const val TYPE_JUMP = "type_jump"   //跳转到H5 入口来源：key值
        const val TYPE_FILM_NAME = "type_film_name"   //当前的影片名称
        const val TYPE_INPUT = "type_input"   //跳转类型
        const val TYPE_MOVIE_ID = "type_movie_id"   //电影ID
        const val TYPE_IS_DOWN_MOVIE = "type_is_down_movie"   //是否是下载的电影  true 是下载的电影  false不是下载的电影
        const val TYPE_QUALITY_POSITION = "type_quality_position"   //下载的影视 下载的第几集 下载的第几集的第几版本

        const val PURCHASE_TYPE = "purchase_type"   //支付结果
        const val PURCHASE_TYPE_SUCCESS = "purchase_type_success"   //支付成功
        const val PURCHASE_TYPE_FAILED = "purchase_type_failed"   //支付失败

        // Int
        const val TYPE_ADS_VIEW = 0//   广告弹窗:0
        const val TYPE_ACTIVITY = 1//   活动 1
        const val TYPE_SELF_ADS = 2//   自定义广告 2
        const val TYPE_VIP_ADS = 3// 会员广告弹窗 3
        const val TYPE_VIP_SHORT = 4// 会员+短剧会员:4

    }

    override val viewModel: VipWebViewViewModel by viewModels()
    private var isSwip = false
    private var isShowH5 = false

    private var purchaseOrderId = -1L

    var vipPurchaseAdapter: VipPurchaseAdapter? = null
    private var mTempUrl: String? = null

    private var vipPaymentChannelDialogFragment: VipPaymentChannelDialogFragment? = null
    private var redeemCodeVipDialogFragment: RedeemCodeVipDialogFragment? = null
    private var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null
    private var vipPurchaseDearUserTipDialogFragment: VipPurchaseDearUserTipDialogFragment? = null

    /**
     * Time in milliseconds of the last special-price request, used by getSpecialPriceData to drop
     * repeat calls.
     */
    private var isCan: Long = 0L

    private var isPayBack = false

    private var job: Job? = null

    private fun contactUsWebView(contactUs: ConfigItem) {
        LogUtils.debug("vip contactUs url====" + contactUs?.value)
        //查看联系我们，只能使用系统浏览器
        val value = contactUs.value ?: return
        openSystemWeb(value)
    }

    /**
     * 特价活动
     */
    private fun getSpecialPriceData() {
        // Throttles the special-price request to at most one per 2000 ms; because isCan starts at
        // 0, the first call always goes through.
        if (System.currentTimeMillis() - isCan > 2000) {
            isCan = System.currentTimeMillis()
            OperatingActivityManager.getInstance().getActivityFormPosition(4)
        }
    }


    private fun goToEvent() {
        AnalyticsEvents.vipPurchaseInputEvent(
            viewModel.inputJumpType,
            viewModel.filmNameStr, viewModel.movieId
        )
    }

    private fun initGetSpecilPriceAcitviy() {
        // The special-price entry is wired only when the page is not shown as H5.
        if (!isShowH5){
            //特价活动
            click(binding.specialPriceActivityRoot) {
                binding. specialPriceActivityRoot.isSelected=true
                // Picking the special-price activity and picking a VIP plan exclude each other, so
                // the plan selection is cleared first.
                viewModel.selectVipSellInfo = null//清空选择的会员售卖信息
                if (vipPurchaseAdapter != null) {
                    // Position -1 leaves no row selected; the full refresh then redraws every row
                    // unselected.
                    vipPurchaseAdapter?.setSelectPosition(-1)
                }
                vipPurchaseAdapter?.notifyDataSetChanged()
                // Parsed again on every tap, so the selected activity follows the current
                // sourceActivitiesBean; a null string gives a null bean.
                val activitiesBean = Gson().fromJson(
                    viewModel.sourceActivitiesBean,
                    ActivitiesBean::class.java
                )
                viewModel.selectActivitiesBean = activitiesBean

                updatePlayMoneyText(false)
            }
            try {
                lifecycleScope.launch {
                    // Runs while lifecycleScope is active; a null value hides the special-price
                    // entry and any other value shows it.
                    OperatingActivityManager.getInstance().mActivitiesStateFlowVipPurchase.collect { activities ->
                        //特价活动
                        binding.specialPriceActivityRoot.visibility =
                            if (activities == null) View.GONE else View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "initGetSpecilPriceAcitviy（）报错=${e}}")
            }
        }
    }

}
