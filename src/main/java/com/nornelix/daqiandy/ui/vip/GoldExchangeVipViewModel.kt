/*
 * Exchanges gold coins for a VIP product and reads the user's coin balance, and reports both
 * through the two UnPeekLiveData fields. getGoldExchangeProduct calls the repository, waits, then
 * refreshes member data through getMemberInfo. getMemberInfo saves the new VIP info and the
 * permission list for its vipType, then posts an event on LiveEventBus. The exchange result is
 * posted from the third block passed to launch, after padding so the whole exchange takes at least
 * two seconds.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.GoldExchangeVipPayBodyBean
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.UserBalanceCoinBody
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.event.VipPaySuccessInfoEvent
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.storage.UserStorage
import kotlinx.coroutines.delay

class GoldExchangeVipViewModel : BaseViewModel() {

    /**
     * Set only by getBalanceCoin, and only when the response succeeds with a non-null amount.
     */
    var mBalanceCoinLiveData: UnPeekLiveData<Long> = UnPeekLiveData()

    /**
     * The first value is the success flag; the second is an error message, which is empty on
     * success.
     */
    var mExchangeStatusLiveData: UnPeekLiveData<Pair<Boolean, String>> = UnPeekLiveData()

    private val vipRepository: VipRepository by lazy {
        VipRepository()
    }

    fun getGoldExchangeProduct(productId: Long) {
        // Shared by the three launch blocks: the success or error block writes it and the third
        // block posts it.
        var mexchangeStatusPair: Pair<Boolean, String>? = null
        // Kept outside the blocks so the error block can measure elapsed time from the same start.
        var startTime = 0L
        launch(
            {
                startTime = System.currentTimeMillis()
                LogUtils.d("兑换会员 开始时间 $startTime")
                val resState = vipRepository.goldExchangeProduct(
                    GoldExchangeVipPayBodyBean(
                        AppInfoUtils.getPackageName(DqApplication.instance),
                        2,
                        productId
                    )
                )
                // getMemberInfo runs after this 500 ms wait whether the exchange returned Success
                // or Error.
                delay(500)
                getMemberInfo()
                if (resState is ResState.Success) {
                    LogUtils.d("兑换会员 获取金币兑换vip产品成功 $resState")
                    mexchangeStatusPair = Pair(true, "")

                } else if (resState is ResState.Error) {
                    LogUtils.d("兑换会员 获取金币兑换vip产品失败 ${resState.exception}")
                    mexchangeStatusPair = Pair(false, resState.exception.localizedMessage)
                }
                // Pads the run to 2000 ms: a call that took 700 ms waits 1300 ms more, and one
                // over 2000 ms gets no extra delay.
                val timeCost = System.currentTimeMillis() - startTime
                if (timeCost < 2000) {
                    delay(2000 - timeCost)
                }
                LogUtils.d("兑换会员 结束时间 ${System.currentTimeMillis()}  过程时间${System.currentTimeMillis() - startTime}")
            },
            {
                // A null msg becomes an empty string, so the pair's message is never null.
                mexchangeStatusPair = Pair(false, it.msg ?: "")
                LogUtils.d("兑换会员 获取金币兑换vip产品失败 ${it.msg}")
                val timeCost = System.currentTimeMillis() - startTime
                if (timeCost < 2000) {
                    delay(2000 - timeCost)
                }
                LogUtils.d("兑换会员 结束时间 ${System.currentTimeMillis()}  过程时间${System.currentTimeMillis() - startTime}")
            },
            {
                mExchangeStatusLiveData.postValue(mexchangeStatusPair!!)
            },
            showLoading = true
        )
    }

    /**
     * Does nothing unless the member info request returns Success.
     */
    suspend fun getMemberInfo() {
        vipRepository.getMemberInfo().let {
            if (it is ResState.Success) {
                LogUtils.d("兑换会员 获取金币兑换vip产品成功 并且获取用户信息保存到本地 全局通知修改 ")
                val vipInfo = it.data
                // If no user is stored, userBean is null and saveUser is called with null.
                val userBean = UserStorage.getUser()?.apply {
                    vipInfos = vipInfo
                }
                UserStorage.saveUser(userBean)
                // 更新权益数据
                when (val permissionRes =
                    getVipPremiumPermissionList(vipInfo?.vipType ?: 0)) {
                    is ResState.Success -> {
                        // The permission list is saved only on Success with non-null data;
                        // otherwise nothing is saved here.
                        permissionRes.data?.let { permissions ->
                            VipConfig.savePermissionList(
                                LocalVipPermissions(permissions)
                            )
                        }
                    }
                    else -> {

                    }
                }
                // Posted after the user and the permission list are saved.
                LiveEventBus.get<Any>("vip_pay_success_info").post(
                    VipPaySuccessInfoEvent(1)
                )
                VipHelper.getInstance().resetJumpRequestCount()
            }
        }
    }

    /**
     *获取用户金币余额
     */
    fun getBalanceCoin() {
        launch(
            {
                // The channel is read from the manifest meta-data key "UMENG_CHANNEL".
                val resState = vipRepository.getUerBalanceCoin(UserBalanceCoinBody(channel = AppInfoUtils.getMetaData(
                    DqApplication.instance,
                    "UMENG_CHANNEL"
                ), packageName = AppInfoUtils.getPackageName(DqApplication.instance)))
                if (resState is ResState.Success) {
                    // The amount is converted to Long; a null data or amount skips the post.
                    val amount = resState.data?.amount?.toLong()
                    amount?.let { mBalanceCoinLiveData.postValue(it) }
                } else if (resState is ResState.Error) {
                    LogUtils.d("获取金币余额失败 ${resState.exception}")
                }
            },
            {
                LogUtils.d("获取金币余额失败 ${it.msg}")
            },
            {

            }, showLoading = false
        )
    }


    suspend fun getVipPremiumPermissionList(vipType: Int): ResState<List<VipPermission>> {
        // The repository takes vipType as a string, for example 0 becomes "0" when vipInfo is
        // null.
        return vipRepository.getVipPremiumPermissionList(vipType.toString())
    }

}
