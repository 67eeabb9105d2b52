/*
 * Declares the Retrofit suspend calls for membership and payment: VIP info and status checks,
 * pay-page types, coin balance, coin-for-VIP calculation and exchange, redeem codes, payment
 * channels, order creation, PayPal capture, payment status, sell pop-up lists, permission lists
 * and premium films. The interface holds no state; any link between calls, such as creating an
 * order and then polling its status, is left to callers. Return types mix nullability:
 * getVipMessageNotifyCount, payPageType and getPremiumFilmList return a nullable BaseResp, so an
 * empty body yields null, while the rest are non-null and throw on an empty body.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.base.bean.VipInfo
import com.nornelix.daqiandy.bean.BuyVipTipContentBean
import com.nornelix.daqiandy.bean.GoldCoinExchangeVipCalculusBodyBean
import com.nornelix.daqiandy.bean.GoldExchangeVipBean
import com.nornelix.daqiandy.bean.GoldExchangeVipPayBodyBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.PayPageBean
import com.nornelix.daqiandy.bean.PaypalCaptureBodyBean
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.bean.RenewVipProductBodyBean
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
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.requestBody.ActivityVipOrderRequestBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.ArrayList

internal interface VipService {

    // 获取会员消息通知数量
    @DomainName("domainName")
    @POST("film-passport/v1.8.9/auditorder/notifyCount")
    suspend fun getVipMessageNotifyCount(): BaseResp<Int>?

    //  获取会员信息
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/user/getUserVipInfoById")
    suspend fun getMemberInfo(): BaseResp<VipInfo>

    //  获取付费页面支持的会员类型
    @DomainName("domainName")
    @GET("film-pay/v1.8.3/appchannelpaymentconfiguration/getPaymentType")
    suspend fun payPageType(@Query("channel") channel: String): BaseResp<PayPageBean>?

    // 获取金币余额
    @DomainName("domainName")
    @POST("film-api/v1.7.1/yowin/coins/getBalance")
    suspend fun getUerBalanceCoin(@Body body: UserBalanceCoinBody): BaseResp<UserHasCoinBean>

    // 获取支付状态
    @DomainName("domainName")
    @POST("film-pay/v1.6.2/pay/getStatus")
    suspend fun payOrderStatus(@Body body: VipPayOrderStatusBodyBean): BaseResp<VipPayOrderStatusBean>

    // 兑换码兑换VIP
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/redeemCode/redeem")
    suspend fun redeemCodeVip(@Body body: VipRedeemCodeBodyBean): BaseResp<VipRedeemCodeBean>

    // 会员金币兑换VIP接口
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/order/goldCoinExchangeVip")
    suspend fun goldCoinExchangeVip(@Body body: GoldExchangeVipPayBodyBean): BaseResp<GoldExchangeVipBean>

    // 计算金币兑换VIP
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/order/goldCoinExchangeVipCalculus")
    suspend fun goldCoinExchangeVipCalculus(@Body body: GoldCoinExchangeVipCalculusBodyBean): BaseResp<GoldExchangeVipBean>


    // VIP兑换码所能兑换的VIP产品组
    @DomainName("domainName")
    @POST("film-pay/v1.8.6/redeemcodegroupconfiguration/getByUser")
    suspend fun vipRedeemCodeGroupConfiguration(@Body body: VipPaymentChannelBodyBean): BaseResp<MutableList<VipRedeemCodeGroupConfigurationBean>>

    // VIP支付渠道
    @DomainName("domainName")
    @POST("film-pay/v1.8.0/paymentchannel/getByUser")
    suspend fun vipPaymentChannel(@Body body: VipPaymentChannelBodyBean): BaseResp<MutableList<VipPaymentChannelBean>>

    // paypal paypal渠道 通知服务器
    @DomainName("domainName")
    @POST("film-pay/v1.8.0/paypal/capture")
    suspend fun vipPaypalCapture(@Body body: PaypalCaptureBodyBean): BaseResp<String?>

    // 购买vip产品
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/order/renewVipProduct")
    suspend fun renewVipProduct(@Body body: RenewVipProductBodyBean): BaseResp<VipPurchaseProductRespBean>

    // 登入人购买vip产品
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/order/buyVipProduct")
    suspend fun buyVipProduct(@Body body: RenewVipProductBodyBean): BaseResp<VipPurchaseProductRespBean>

    // 活动创建订单
    @DomainName("domainName")
    @POST("film-passport/v1.9.0/order/activityVipOrder")
    suspend fun activityVipOrder(@Body body: ActivityVipOrderRequestBody): BaseResp<VipPurchaseProductRespBean>

    // 是否有购买vip的记录
    @DomainName("domainName")
    @POST("film-passport/v1.8.6/user/haveBuyVipHistory")
    suspend fun getUserVipState(): BaseResp<Boolean>

    // 显示会员VIP弹窗
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipSell/list")
    suspend fun vipShellList(@Query("packageName") packageName: String): BaseResp<ArrayList<VipSellInfo>>

    // 显示已登录人会员VIP弹窗
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/vipSell/list")
    suspend fun vipShellListForLogin(@Query("packageName") packageName: String): BaseResp<ArrayList<VipSellInfo>>

    // 获取会员免费权益
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipPermissions/list")
    suspend fun getVipPremiumPermissionList(@Query("vipType") vipType: String): BaseResp<List<VipPermission>>


    // 获取所有权限
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipPermissions/list")
    suspend fun getVipPremiumPermissionListAll(): BaseResp<List<VipPermission>>

    // 会员免费赠送
    @DomainName("domainName")
    @GET("film-api/v1.7.0/movie/getByPremium")
    suspend fun getPremiumFilmList(@QueryMap param: HashMap<String, String>): BaseResp<PageBean<PremiumFilmBean>>?

    // 获取购买VIP提示内容
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/user/buyVipTipContent")
    suspend fun getLoginBugVipTipContent(): BaseResp<BuyVipTipContentBean>

    // 判断是不是会员
    @DomainName("domainName")
    @POST("film-passport/v1.3.0/user/isPremiumPro")
    suspend fun isVipPremiumPro(): BaseResp<Boolean?>

}
