/*
 * Routes the app's VIP requests through two HTTP service interfaces obtained from HttpManager:
 * membership state, product lists, orders, redeem codes, gold-coin exchange and payment status.
 * Every method but two makes one service call and hands its result to executeResp from
 * BaseRepository, so callers get a ResState. getPremiumFilms copies its map without null values,
 * so {page=1, tag=null} is sent as {page=1}. checkVipPopup inverts a Success of getUserVipState,
 * and a null flag also yields true, while an Error passes through unchanged. Beyond the two
 * service objects, no state is kept between calls.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.bean.VipPaySomeConfigListBean
import app.api.VipApi
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.VipInfo
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.VipService
import com.nornelix.daqiandy.bean.GoldCoinExchangeVipCalculusBodyBean
import com.nornelix.daqiandy.bean.GoldExchangeVipBean
import com.nornelix.daqiandy.bean.GoldExchangeVipPayBodyBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.PayPageBean
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.bean.RedeemCodeProductBean
import com.nornelix.daqiandy.bean.RenewVipProductBodyBean
import com.nornelix.daqiandy.bean.ShowEntryAndIsAgentBean
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.UpgradeVipProductBodyBean
import com.nornelix.daqiandy.bean.UserBalanceCoinBody
import com.nornelix.daqiandy.bean.UserHasCoinBean
import com.nornelix.daqiandy.bean.VipPayOrderStatusBean
import com.nornelix.daqiandy.bean.VipPayOrderStatusBodyBean
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.bean.VipPaymentChannelBodyBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean
import com.nornelix.daqiandy.bean.VipRedeemCodeBean
import com.nornelix.daqiandy.bean.VipRedeemCodeBodyBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.requestBody.ActivityVipOrderRequestBody
import com.nornelix.daqiandy.requestBody.ShowEntryAndIsAgentBody

/**
 * Holds two service objects. mService is built when the repository is constructed. vipApi is built
 * on the first call of a method that uses it, from redeemCodeProduct to the end of the class.
 */
class VipRepository : BaseRepository() {
    /**
     * Fetched once from HttpManager's shared instance at construction. Each method from
     * getMemberInfo through activityVipOrder sends its request through this object.
     */
    private var mService: VipService = HttpManager.getInstance().getService(VipService::class.java)

    //    获取会员信息
    suspend fun getMemberInfo(): ResState<VipInfo> = executeResp(mService.getMemberInfo())

    /**
     * Returns the service's VIP message notification count as ResState<Int>. It adds no handling
     * beyond executeResp.
     */
    suspend fun getVipMessageNotifyCount(): ResState<Int> = executeResp(mService.getVipMessageNotifyCount())

    //    兑换码兑换会员
    suspend fun redeemCodeVip(body: VipRedeemCodeBodyBean): ResState<VipRedeemCodeBean> =
        executeResp(mService.redeemCodeVip(body))

    //    查询用户金币余额
    suspend fun getUerBalanceCoin(body: UserBalanceCoinBody): ResState<UserHasCoinBean> =
        executeResp(mService.getUerBalanceCoin(body))

    // 查询免费vip专属电影列表
    suspend fun getPremiumFilmList(param: HashMap<String, String>): ResState<PageBean<PremiumFilmBean>> =
        executeResp(mService.getPremiumFilmList(param))

    //    查询vip 可领奖励权限
    suspend fun getVipPremiumPermissionList(vipType: String): ResState<List<VipPermission>> =
        executeResp(mService.getVipPremiumPermissionList(vipType))

    //     用户vip 账号状态
    suspend fun getUserVipState(): ResState<Boolean> = executeResp(mService.getUserVipState())

    /** The premium films of [param]'s page; keys without a value are left out. */
    suspend fun getPremiumFilms(param: HashMap<String, String?>): ResState<PageBean<PremiumFilmBean>> =
        getPremiumFilmList(HashMap(param.filterValues { it != null }.mapValues { it.value!! }))

    /** Whether the VIP offer popup may show to this user: true while the server reports no membership. */
    suspend fun checkVipPopup(): ResState<Boolean> = when (val state = getUserVipState()) {
        is ResState.Success -> ResState.Success(state.data != true)
        is ResState.Error -> state
    }

    //     金币兑换vip计算
    suspend fun goldCoinExchangeVipCalculus(body: GoldCoinExchangeVipCalculusBodyBean): ResState<GoldExchangeVipBean> =
        executeResp(mService.goldCoinExchangeVipCalculus(body))

    //    金币兑换vip
    suspend fun goldExchangeProduct(body: GoldExchangeVipPayBodyBean): ResState<GoldExchangeVipBean> =
        executeResp(mService.goldCoinExchangeVip(body))

    //    查询vip 权限列表
    suspend fun getVipPremiumPermissionListAll(): ResState<List<VipPermission>> =
        executeResp(mService.getVipPremiumPermissionListAll())

    //    购买vip接口
    suspend fun buyVipProduct(body: RenewVipProductBodyBean): ResState<VipPurchaseProductRespBean> =
        executeResp(mService.buyVipProduct(body))

    //    续费vip接口
    suspend fun renewVipProduct(body: RenewVipProductBodyBean): ResState<VipPurchaseProductRespBean> =
        executeResp(mService.renewVipProduct(body))

    //    查询订单状态
    suspend fun payOrderStatus(body: VipPayOrderStatusBodyBean): ResState<VipPayOrderStatusBean> =
        executeResp(mService.payOrderStatus(body))

    // 兑换码配置二级分组接口
    suspend fun vipRedeemCodeGroupConfiguration(body: VipPaymentChannelBodyBean): ResState<List<VipRedeemCodeGroupConfigurationBean>> =
        executeResp(mService.vipRedeemCodeGroupConfiguration(body))

    //    支付方式列表
    suspend fun vipPaymentChannel(body: VipPaymentChannelBodyBean): ResState<List<VipPaymentChannelBean>> =
        executeResp(mService.vipPaymentChannel(body))

    //    会员商品列表
    suspend fun vipShellList(packageName: String): ResState<ArrayList<VipSellInfo>> =
        executeResp(mService.vipShellList(packageName))

    /**
     * Takes the same argument and returns the same type as vipShellList, but calls the service's
     * separate ForLogin method. The caller chooses which of the two to use.
     */
    suspend fun vipShellListForLogin(packageName: String): ResState<ArrayList<VipSellInfo>> =
        executeResp(mService.vipShellListForLogin(packageName))

    /**
     * The channel string is passed to the service unchanged. The PayPageBean comes back inside a
     * ResState.
     */
    suspend fun payPageType(channel: String): ResState<PayPageBean> =
        executeResp(mService.payPageType(channel))

    //    活动下单接口
    suspend fun activityVipOrder(body: ActivityVipOrderRequestBody): ResState<VipPurchaseProductRespBean> =
        executeResp(mService.activityVipOrder(body))

    /**
     * Unlike mService, this is created on first access. Kotlin's default lazy mode is
     * synchronized, so concurrent first callers still get a single instance.
     */
    private val vipApi: VipApi by lazy { HttpManager.getInstance().getService(VipApi::class.java) }

    /**
     * Sends the body through the API's redeemCodeAgentOrder call. The response has the same type
     * as buyVipProduct, renewVipProduct and activityVipOrder, so callers can handle these orders
     * alike.
     */
    suspend fun redeemCodeProduct(body: RedeemCodeProductBean): ResState<VipPurchaseProductRespBean> =
        executeResp(vipApi.redeemCodeAgentOrder(body))

    /** How many movie tickets the signed-in user received that were not told yet. */
    suspend fun getTicketNoticeCount(): ResState<Int> = executeResp(vipApi.getTicketNoticeCount())

    /**
     * Goes through vipApi rather than mService. It still yields the same
     * VipPurchaseProductRespBean as the other order methods.
     */
    suspend fun upgradeVipProduct(body: UpgradeVipProductBodyBean): ResState<VipPurchaseProductRespBean> =
        executeResp(vipApi.upgradeVipProduct(body))

    /**
     * The query map is forwarded as is. Its values are non-null Strings, so it needs none of the
     * null filtering that getPremiumFilms does.
     */
    suspend fun getUpgradeRemind(query: HashMap<String, String>): ResState<UpgradeRemindBean> =
        executeResp(vipApi.getUpgradeRemind(query))

    /**
     * Despite the get prefix, this forwards the query map to the API's postVipReport call and
     * returns its VipReportBean.
     */
    suspend fun getVipReport(query: HashMap<String, String>): ResState<VipReportBean> =
        executeResp(vipApi.postVipReport(query))

    /**
     * Forwards the body to the API's showEntryAndIsAgent call. It returns one
     * ShowEntryAndIsAgentBean wrapped in ResState.
     */
    suspend fun showEntryAndIsAgent(body: ShowEntryAndIsAgentBody): ResState<ShowEntryAndIsAgentBean> =
        executeResp(vipApi.showEntryAndIsAgent(body))

    /** Pay-page texts and switches by config id (GET film-passport/v1.9.3/passportConfig/get). */
    suspend fun getVipPaySomeConfig(ids: List<Int>): ResState<List<VipPaySomeConfigListBean>> =
        executeResp(vipApi.getPassportConfig(ids))

    /**
     * Reads sell-page details for a package name through the API's getVipSellPageInfo call.
     */
    suspend fun vipSellPageInfo(packageName: String): ResState<VipPageInfoDetail> =
        executeResp(vipApi.getVipSellPageInfo(packageName))

    /**
     * Mirrors vipSellPageInfo with the same argument and result type, but calls
     * postVipSellPageInfo. This parallels the vipShellList and vipShellListForLogin pair.
     */
    suspend fun vipSellPageInfoForLogin(packageName: String): ResState<VipPageInfoDetail> =
        executeResp(vipApi.postVipSellPageInfo(packageName))
}
