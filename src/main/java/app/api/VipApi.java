/*
 * Declares the Retrofit HTTP endpoints for VIP membership: sell lists and sell-page data,
 * permission lists, purchase, renewal, upgrade and activity orders, coin exchange, redeem codes,
 * payment channels and status, reminders, and a few counters. Each method is a Kotlin suspend
 * function seen from Java, so it returns Object, takes a Continuation as its last parameter, and
 * resolves that Continuation with a BaseResp wrapping the endpoint's payload type. Every method
 * carries the same @DomainName key "domainName", so the one host configured for that key serves
 * all of them. The interface holds no state and enforces no call order between endpoints. The
 * nested DefaultImpls class supplies the default value for the clientType argument of
 * isRedeemCodeAgent.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.base.bean.VipInfo;
import com.nornelix.daqiandy.bean.BuyVipTipContentBean;
import com.nornelix.daqiandy.bean.GoldCoinExchangeVipCalculusBodyBean;
import com.nornelix.daqiandy.bean.GoldExchangeVipBean;
import com.nornelix.daqiandy.bean.PageBean;
import com.nornelix.daqiandy.bean.PayPageBean;
import com.nornelix.daqiandy.bean.PaypalCaptureBodyBean;
import com.nornelix.daqiandy.bean.PremiumFilmBean;
import com.nornelix.daqiandy.bean.RedeemCodeProductBean;
import com.nornelix.daqiandy.bean.RenewRemind2Bean;
import com.nornelix.daqiandy.bean.RenewRemindBean;
import com.nornelix.daqiandy.bean.RenewVipProductBodyBean;
import com.nornelix.daqiandy.bean.ShowEntryAndIsAgentBean;
import com.nornelix.daqiandy.bean.UpgradeRemindBean;
import com.nornelix.daqiandy.bean.UpgradeVipProductBodyBean;
import com.nornelix.daqiandy.bean.UserBalanceCoinBody;
import com.nornelix.daqiandy.bean.UserHasCoinBean;
import com.nornelix.daqiandy.bean.VipPageInfoDetail;
import com.nornelix.daqiandy.bean.VipPayOrderStatusBean;
import com.nornelix.daqiandy.bean.VipPayOrderStatusBodyBean;
import com.nornelix.daqiandy.bean.VipPaySomeConfigListBean;
import com.nornelix.daqiandy.bean.VipPaymentChannelBean;
import com.nornelix.daqiandy.bean.VipPaymentChannelBodyBean;
import com.nornelix.daqiandy.bean.VipPermission;
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean;
import com.nornelix.daqiandy.bean.VipRedeemCodeBean;
import com.nornelix.daqiandy.bean.VipRedeemCodeBodyBean;
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean;
import com.nornelix.daqiandy.bean.VipReportBean;
import com.nornelix.daqiandy.bean.VipSellInfo;
import com.nornelix.daqiandy.requestBody.ActivityVipOrderRequestBody;
import com.nornelix.daqiandy.requestBody.ShowEntryAndIsAgentBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VIP相关api
 *
 */
public interface VipApi {

    //-------------------------------------【会员售卖信息】---------------------------------------------------
    /**
     * 获取会员售卖列表
     */
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipSell/list")
    @Nullable
    Object getVipSellList(@Query("packageName") @NotNull String packageName, @NotNull Continuation<? super BaseResp<ArrayList<VipSellInfo>>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.7.0/vipSell/list")
    @Nullable
    Object postVipSellList(@Query("packageName") @NotNull String packageName, @NotNull Continuation<? super BaseResp<ArrayList<VipSellInfo>>> continuation);

    //-------------------------------------【VIP权益信息】---------------------------------------------------
    /**
     * 获取VIP权益列表
     */
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipPermissions/list")
    @Nullable
    Object getVipPermissions(@NotNull Continuation<? super BaseResp<List<VipPermission>>> continuation);

    //-------------------------------------【VIP分类权益信息】---------------------------------------------------
    /**
     * 获取指定VIP类别的权益信息
     * @param vipType VIP类别
     */
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipPermissions/list")
    @Nullable
    Object getVipPermissionsByType(@Query("vipType") @NotNull String vipType, @NotNull Continuation<? super BaseResp<List<VipPermission>>> continuation);

    //-------------------------------------【获取会员售卖页信息】---------------------------------------------------
    /**
     * 获取会员售卖页信息
     */
    @DomainName("domainName")
    @GET("film-passport/v1.3.0/vipSell/vipSellPageInfo")
    @Nullable
    Object getVipSellPageInfo(@Query("packageName") @NotNull String packageName, @NotNull Continuation<? super BaseResp<VipPageInfoDetail>> continuation);

    /**
     * POST counterpart of getVipSellPageInfo, under the v1.7.0 path instead of v1.3.0. As with
     * postVipSellList, packageName goes in the query string and no body is sent. Both variants
     * resolve to BaseResp<VipPageInfoDetail>, so code that renders the sell page works with either
     * one.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/vipSell/vipSellPageInfo")
    @Nullable
    Object postVipSellPageInfo(@Query("packageName") @NotNull String packageName, @NotNull Continuation<? super BaseResp<VipPageInfoDetail>> continuation);

    //-------------------------------------【获取会员上报信息】---------------------------------------------------
    /**
     * 获取会员上报信息
     */
    @DomainName("domainName")
    @POST("user-layer/v2.0.6/vr/vipReport")
    @Nullable
    Object postVipReport(@Body @NotNull HashMap<String, String> query, @NotNull Continuation<? super BaseResp<VipReportBean>> continuation);

    //-------------------------------------【获取升级会员提示】---------------------------------------------------
    /**
     * 获取升级会员提示
     */
    @DomainName("domainName")
    @POST("film-passport/v2.0.5/order/upgradeRemind")
    @Nullable
    Object getUpgradeRemind(@Body @NotNull HashMap<String, String> query, @NotNull Continuation<? super BaseResp<UpgradeRemindBean>> continuation);

    /**
     * 获取VIP详情购买提示
     */
    @DomainName("domainName")
    @GET("film-passport/v1.9.3/user/buyVipTipContent")
    @Nullable
    Object getBuyVipTipContent(@NotNull Continuation<? super BaseResp<BuyVipTipContentBean>> continuation);

    /**
     * 获取VIP购买提示内容
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/user/buyVipTipContent")
    @Nullable
    Object postBuyVipTipContent(@NotNull Continuation<? super BaseResp<BuyVipTipContentBean>> continuation);

    //-------------------------------------【VIP金币等计算产品】---------------------------------------------------
    /**
     * VIP金币等计算产品
     */
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/order/goldCoinExchangeVipCalculus")
    @Nullable
    Object calculateGoldCoinExchangeVip(@Body @NotNull GoldCoinExchangeVipCalculusBodyBean query, @NotNull Continuation<? super BaseResp<GoldExchangeVipBean>> continuation);

    //--------------------------------------【金币兑换会员产品】--------------------------------------------------
    /**
     * 金币兑换会员产品
     */
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/order/goldCoinExchangeVip")
    @Nullable
    Object goldCoinExchangeVip(@Body @NotNull GoldCoinExchangeVipCalculusBodyBean query, @NotNull Continuation<? super BaseResp<GoldExchangeVipBean>> continuation);

    //--------------------------------------【查询支付订单状态】--------------------------------------------------
    /**
     * 查询支付订单状态
     */
    @DomainName("domainName")
    @POST("film-pay/v1.6.2/pay/getStatus")
    @Nullable
    Object getPayOrderStatus(@Body @NotNull VipPayOrderStatusBodyBean query, @NotNull Continuation<? super BaseResp<VipPayOrderStatusBean>> continuation);

    //---------------------------------------【获取充值码配置列表】---------------------------------------------------
    /**
     * 获取充值码配置列表
     */
    @DomainName("domainName")
    @POST("film-pay/v1.8.6/redeemcodegroupconfiguration/getByUser")
    @Nullable
    Object getRedeemCodeGroupConfigs(@Body @NotNull VipPaymentChannelBodyBean query, @NotNull Continuation<? super BaseResp<List<VipRedeemCodeGroupConfigurationBean>>> continuation);

    //---------------------------------------【获取票券通知数量】---------------------------------------------------
    /**
     * 获取票券通知
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.3/usermovie/getTicketNotice")
    @Nullable
    Object getTicketNoticeCount(@NotNull Continuation<? super BaseResp<Integer>> continuation);

    //---------------------------------------【充值码代理下单】---------------------------------------------------
    /**
     * 充值码代理下单
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/order/redeemCodeAgentOrder")
    @Nullable
    Object redeemCodeAgentOrder(@Body @NotNull RedeemCodeProductBean query, @NotNull Continuation<? super BaseResp<VipPurchaseProductRespBean>> continuation);

    //---------------------------------------【购买VIP产品】---------------------------------------------------
    /**
     * 购买VIP产品
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/order/buyVipProduct")
    @Nullable
    Object buyVipProduct(@Body @NotNull RenewVipProductBodyBean query, @NotNull Continuation<? super BaseResp<VipPurchaseProductRespBean>> continuation);

    //---------------------------------------【会员续费产品】---------------------------------------------------
    /**
     * 会员续费产品
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/order/renewVipProduct")
    @Nullable
    Object renewVipProduct(@Body @NotNull RenewVipProductBodyBean query, @NotNull Continuation<? super BaseResp<VipPurchaseProductRespBean>> continuation);

    //---------------------------------------【支付提醒】---------------------------------------------------
    /**
     * 支付提醒
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/order/payRemind")
    @Nullable
    Object payRemind(@NotNull Continuation<? super BaseResp<Boolean>> continuation);

    //----------------------------------------【支付方式】------------------------------------------------------
    /**
     * 获取支付方式
     */
    @DomainName("domainName")
    @GET("film-pay/v1.8.3/appchannelpaymentconfiguration/getPaymentType")
    @Nullable
    Object getPaymentType(@Query("channel") @NotNull String channel, @NotNull Continuation<? super BaseResp<PayPageBean>> continuation);

    //------------------------------------------【判断用户是否是代理】------------------------------------------
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/redeemCodeAgent/isAgent")
    @Nullable
    Object isRedeemCodeAgent(@Query("channel") @NotNull String channel, @Query("clientType") int clientType, @NotNull Continuation<? super BaseResp<Boolean>> continuation);

    //------------------------------------------【是否是Premium Pro会员】------------------------------------------
    /**
     * 是否是Premium Pro会员
     */
    @DomainName("domainName")
    @POST("film-passport/v1.3.0/user/isPremiumPro")
    @Nullable
    Object isVipPremiumPro(@NotNull Continuation<? super BaseResp<Boolean>> continuation);

    //------------------------------------------【获取金币余额】--------------------------------------------------
    @DomainName("domainName")
    @POST("film-api/v1.7.1/yowin/coins/getBalance")
    @Nullable
    Object getCoinBalance(@Body @NotNull UserBalanceCoinBody query, @NotNull Continuation<? super BaseResp<UserHasCoinBean>> continuation);

    //-------------------------------------【获取用户VIP信息】---------------------------------------------------
    /**
     * 获取用户VIP信息
     */
    @DomainName("domainName")
    @POST("film-passport/v1.7.0/user/getUserVipInfoById")
    @Nullable
    Object getUserVipInfo(@NotNull Continuation<? super BaseResp<VipInfo>> continuation);

    //------------------------------------------【获取Premium影片列表】--------------------------------------------------
    /**
     * 获取Premium影片列表
     */
    @DomainName("domainName")
    @GET("film-api/v1.7.0/movie/getByPremium")
    @Nullable
    Object getPremiumFilms(@QueryMap @NotNull HashMap<String, String> map, @NotNull Continuation<? super BaseResp<PageBean<PremiumFilmBean>>> continuation);

    //-----------------------------------------【PayPal捕获API】---------------------------------------------------
    /**
     * PayPal支付捕获
     */
    @DomainName("domainName")
    @POST("film-pay/v1.8.0/paypal/capture")
    @Nullable
    Object capturePaypalPayment(@Body @NotNull PaypalCaptureBodyBean query, @NotNull Continuation<? super BaseResp<String>> continuation);

    //-----------------------------------------【查询审单数量】-------------------------------------------------------
    /**
     * 查询审单数量
     */
    @DomainName("domainName")
    @POST("film-passport/v1.8.9/auditorder/notifyCount")
    @Nullable
    Object getAuditOrderNotifyCount(@NotNull Continuation<? super BaseResp<Integer>> continuation);

    //------------------------------------------【查询用户是否有购买充值历史】------------------------------------------
    @DomainName("domainName")
    @POST("film-passport/v1.8.6/user/haveBuyVipHistory")
    @Nullable
    Object hasBoughtVipHistory(@NotNull Continuation<? super BaseResp<Boolean>> continuation);

    //-----------------------------------------【获取支持的一些配置列表】-------------------------------------------------------
    /**
     * 获取支持的一些配置列表
     */
    @DomainName("domainName")
    @GET("film-passport/v1.9.3/passportConfig/get")
    @Nullable
    Object getPassportConfig(@Query("ids") @NotNull List<Integer> ids, @NotNull Continuation<? super BaseResp<List<VipPaySomeConfigListBean>>> continuation);

    //--------------------------------------【获取支持的渠道支付方式】-----------------------------------------------------
    /**
     * 获取支持的渠道支付方式
     */
    @DomainName("domainName")
    @POST("film-pay/v1.8.0/paymentchannel/getByUser")
    @Nullable
    Object getPaymentChannels(@Body @NotNull VipPaymentChannelBodyBean query, @NotNull Continuation<? super BaseResp<List<VipPaymentChannelBean>>> continuation);

    //--------------------------------------【升级会员产品】-----------------------------------------------------
    /**
     * 升级会员产品
     */
    @DomainName("domainName")
    @POST("film-passport/v2.0.5/order/upgradeVipProduct")
    @Nullable
    Object upgradeVipProduct(@Body @NotNull UpgradeVipProductBodyBean query, @NotNull Continuation<? super BaseResp<VipPurchaseProductRespBean>> continuation);

    //-------------------------------------【是否展示入口及是否是代理】---------------------------------------------------
    /**
     * 是否展示入口及是否是代理
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.3/redeemCodeAgent/showEntryAndIsAgent")
    @Nullable
    Object showEntryAndIsAgent(@Body @NotNull ShowEntryAndIsAgentBody query, @NotNull Continuation<? super BaseResp<ShowEntryAndIsAgentBean>> continuation);

    //-------------------------------------【活动会员下单】---------------------------------------------------
    /**
     * 活动会员下单
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.0/order/activityVipOrder")
    @Nullable
    Object activityVipOrder(@Body @NotNull ActivityVipOrderRequestBody query, @NotNull Continuation<? super BaseResp<VipPurchaseProductRespBean>> continuation);

    //-------------------------------------【会员续费提醒】---------------------------------------------------
    /**
     * 会员续费提醒
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.7/order/renewRemind")
    @Nullable
    Object renewRemind(@Body @NotNull HashMap<String, String> query, @NotNull Continuation<? super BaseResp<RenewRemindBean>> continuation);

    //-------------------------------------【会员续费提醒2】---------------------------------------------------
    /**
     * 会员续费提醒2
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.7/order/renewRemind2")
    @Nullable
    Object renewRemind2(@Body @NotNull HashMap<String, String> query, @NotNull Continuation<? super BaseResp<RenewRemind2Bean>> continuation);

    //-------------------------------------【调用充值码兑换】---------------------------------------------------
    /**
     * 调用充值码兑换
     */
    @DomainName("domainName")
    @POST("film-passport/v1.7.4/redeemCode/redeem")
    @Nullable
    Object redeemVipCode(@Body @NotNull VipRedeemCodeBodyBean bean,@NotNull Continuation<? super BaseResp<VipRedeemCodeBean>> continuation);

    /**
     * Static bridge used when isRedeemCodeAgent is called with its trailing argument left out. The
     * caller passes the interface instance explicitly, plus a bit mask of the omitted parameters.
     * Bit value 1 stands for channel and bit value 2 for clientType, following parameter order.
     * Only the clientType bit is acted on, so channel must always be supplied, even when bit 1 is
     * set. The final handler argument must be null for an ordinary call.
     */
    final class DefaultImpls {
        // 默认参数桥接：mask第2位置位时clientType取默认值1
        public static Object isRedeemCodeAgent(VipApi vipApi, String channel, int clientType, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call that tries to use default arguments, and this
            // bridge does not support that path. The check runs before any argument is read, so no
            // request is built in that case.
            if (handler != null) {
                // The exception is thrown synchronously to the caller rather than delivered
                // through the Continuation, so it escapes before the suspend call starts.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userIsAgent");
            }
            // Tests only the bit with value 2. For example, mask 2 or mask 3 gives a non-zero
            // result, so clientType is replaced by 1 whatever value was passed. Mask 0 or mask 1
            // gives zero, so the passed clientType is kept: mask 0 with clientType 3 sends 3. The
            // continuation is forwarded unchanged, so this bridge returns exactly what the
            // interface method returns, either a suspension marker or the BaseResp<Boolean>
            // result.
            return vipApi.isRedeemCodeAgent(channel, (mask & 2) != 0 ? 1 : clientType, continuation);
        }
    }
}
