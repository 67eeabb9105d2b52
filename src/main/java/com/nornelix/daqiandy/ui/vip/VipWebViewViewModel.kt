/*
 * Holds the state and server calls behind the VIP purchase pages. Each purchase method builds an
 * order body from app, device and page fields (sourceId, currentVipType, the chosen plan), then
 * posts the returned order to purchaseProductLive. That order's orderId later drives the status
 * polling in checkPayOrderStatus, onPaySuccess and queryOrderState. The config, page and
 * permission loaders store their results in VipConfig or ShareConfigUtil and signal observers
 * through LiveData fields. The alias members at the end expose the same objects under the names
 * two activity classes call. Every request runs through launch from BaseViewModel and reports only
 * by posting LiveData, so a caller has to observe the matching field to see any result.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.AgentOrder
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.GoldCoinExchangeVipCalculusBodyBean
import com.nornelix.daqiandy.bean.GoldExchangeVipBean
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.RedeemCodeProductBean
import com.nornelix.daqiandy.bean.RenewVipProductBodyBean
import com.nornelix.daqiandy.bean.ShowEntryAndIsAgentBean
import com.nornelix.daqiandy.bean.UpgradeRemindBean
import com.nornelix.daqiandy.bean.UpgradeVipProductBodyBean
import com.nornelix.daqiandy.bean.UserBalanceCoinBody
import com.nornelix.daqiandy.bean.VipExtraBenefit
import com.nornelix.daqiandy.bean.VipHelpBean
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipPayOrderStatusBodyBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.bean.VipPremiumBean
import com.nornelix.daqiandy.bean.VipPurchaseProductRespBean
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.VipPaySuccessInfoEvent
import com.nornelix.daqiandy.requestBody.ActivityVipOrderRequestBody
import com.nornelix.daqiandy.requestBody.ShowEntryAndIsAgentBody
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import ads.AdsConfigManager
import ads.PermissionChecker
import kotlinx.coroutines.delay
import compress.ImageCompressBuilder
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.utils.ShareConfigUtil
import app.util.CurrencyFormatter
import app.util.ImageEngineProvider
import com.nornelix.base.ResState
import app.storage.UserStorage
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 * Methods here never return server data; they post it. The page sets input fields such as
 * sourceId, currentVipType and productCode before calling a purchase method, because the order
 * bodies read them at call time.
 */
class VipWebViewViewModel : BaseViewModel() {

    /**
     * Both repositories are created on first use and then reused by every request of this
     * instance.
     */
    private val settingRepository by lazy { SettingRepository() }
    private val vipRepository by lazy { VipRepository() }

    /**
     * Retry counter for pollPayOrderStatus. Zero means no poll is waiting. Any value above zero
     * makes checkPayOrderStatus drop new calls until the poll resets the counter.
     */
    var retryCount = 0

    /**
     * The setter has its own JVM name so the explicit setFilePathCallback method further down can
     * sit beside it without a signature clash. The picker answers this callback with null and
     * drops it when the user cancels.
     */
    @set:JvmName("filePathCallbackValue")
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    var cachedKey: String? = null
    var extraUrl: String? = null
    var sellInfo: VipSellInfo? = null
    var activityBean: ActivitiesBean? = null
    var agentOrder: AgentOrder? = null
    var lastSellInfo: VipSellInfo? = null
    var needsRefresh = false

    var productCode: String? = null
    var payOrderNo: String? = null
    var channelType: Int? = null
    var extraParam: String? = null

    // LiveData
    var vipDialogLive = MutableLiveData<Boolean>()
    var dismissLive = MutableLiveData<Boolean>()
    var alertLive = MutableLiveData<Boolean>()
    var progressLive = MutableLiveData<Boolean>()

    // State fields
    var tabIndex: Int = 1
    /**
     * -1 means no type is chosen. Every order body then sends null, while pollPayOrderStatus
     * passes the raw value to analytics.
     */
    var currentVipType: Int = -1
    var upgradeTypeId: Int = -1
    var canShowDialog: Boolean = true
    /**
     * -1 is the same unset marker: order bodies send null for it, and purchaseActivityVip sends a
     * set id as a string.
     */
    var sourceId: Long = -1
    var upgradeSuccessLive = MutableLiveData<Boolean>()
    /**
     * Attempt counter for refreshVipInfo. getMemberInfo sets it to 1 and each failure adds one.
     * Once it passes 3, the refresh stops and posts upgradeSuccessLive without new data.
     */
    var loginRetryCount: Int = 1

    // UI data
    var coinBalanceLive = UnPeekLiveData<Long>()
    /**
     * buildPermissionList clears and refills this list on every call; perList exposes the same
     * list.
     */
    var premiumList: MutableList<VipPremiumBean> = ArrayList()
    var permissionsReadyLive = MutableLiveData<Boolean>()
    var benefitsLive = MutableLiveData<List<VipRight>>()
    var pageInfoLive = MutableLiveData<VipPageInfoDetail?>()
    var showEntryLive = MutableLiveData<ShowEntryAndIsAgentBean>()
    var finishLive = UnPeekLiveData<Boolean>()
    var loadingLive = MutableLiveData<Boolean>()
    var purchaseProductLive = MutableLiveData<VipPurchaseProductRespBean>()
    var purchaseErrorLive = MutableLiveData<Boolean>()
    var msgLive = MutableLiveData<String>()
    var payResultLive = MutableLiveData<Boolean>()
    var redDotLive = MutableLiveData<Boolean>()

    // Image picker
    var maxSelectNum: Int = 4
    var selectedImagesLive = MutableLiveData<List<String>>()
    /**
     * Set while a refreshRedeemConfigs request runs and cleared in that request's final block, so
     * a second call made meanwhile returns at once.
     */
    val refreshing = AtomicBoolean(false)

    var upgradeRemindLive = MutableLiveData<UpgradeRemindBean>()
    var vipReportLive = MutableLiveData<VipReportBean>()
    var configItemLive = MutableLiveData<ConfigItem>()
    // Purchase operations

    fun purchaseRedeemCode(extraId: Long?, payType: Int, planId: Long, redeemCode: String? = null, couponCode: String? = null) {
        // All five purchase methods share this flow. loadingLive turns true before the request and
        // false in the third block handed to launch. A response with data goes to
        // purchaseProductLive; a response without data shows the generic failure toast. The -1
        // markers of sourceId and currentVipType are sent as null.
        launch(
            {
                loadingLive.postValue(true)
                val result = vipRepository.redeemCodeProduct(
                    RedeemCodeProductBean(
                        AppInfoUtils.getVersionName(DqApplication.appContext),
                        AppInfoUtils.getPackageName(DqApplication.appContext),
                        0,
                        payType,
                        if (sourceId == -1L) null else sourceId,
                        if (currentVipType == -1) null else currentVipType,
                        9,
                        planId,
                        DeviceInfo.getDeviceId(DqApplication.appContext),
                        DqApplication.instance.getGuid(),
                        redeemCode, couponCode, extraId
                    )
                )
                // Errors are routed by whether a code was entered. With neither redeemCode nor
                // couponCode, the server message becomes a toast. With a code, error code 121432
                // sends the message to msgLive and any other error sets purchaseErrorLive.
                // Example: couponCode "A1" with error code 500 posts purchaseErrorLive true.
                when (result) {
                    is ResState.Success -> result.data?.let { purchaseProductLive.postValue(it) } ?: orderMissing()
                    is ResState.Error -> {
                        if (redeemCode.isNullOrEmpty() && couponCode.isNullOrEmpty()) {
                            toastStr.postValue(result.exception.msg)
                        } else if (result.exception.code == 121432) {
                            msgLive.postValue(result.exception.msg)
                        } else {
                            purchaseErrorLive.postValue(true)
                        }
                    }
                    else -> {}
                }
            },
            { e -> toastStr.postValue(e.msg) },
            { loadingLive.postValue(false) },
            false
        )
    }

    /**
     * Same flow as purchaseRedeemCode with a renew body, which carries no extraId and orders
     * planId before the source and type fields.
     */
    fun purchaseRenewVipOrder(payType: Int, planId: Long, redeemCode: String? = null, couponCode: String? = null) {
        launch(
            {
                loadingLive.postValue(true)
                val result = vipRepository.renewVipProduct(
                    RenewVipProductBodyBean(
                        AppInfoUtils.getVersionName(DqApplication.appContext),
                        AppInfoUtils.getPackageName(DqApplication.appContext),
                        0, payType, planId,
                        if (sourceId == -1L) null else sourceId,
                        if (currentVipType == -1) null else currentVipType,
                        DeviceInfo.getDeviceId(DqApplication.appContext),
                        DqApplication.instance.getGuid(),
                        redeemCode, couponCode
                    )
                )
                when (result) {
                    is ResState.Success -> result.data?.let { purchaseProductLive.postValue(it) } ?: orderMissing()
                    is ResState.Error -> {
                        if (redeemCode.isNullOrEmpty() && couponCode.isNullOrEmpty()) {
                            toastStr.postValue(result.exception.msg)
                        } else if (result.exception.code == 121432) {
                            msgLive.postValue(result.exception.msg)
                        } else {
                            purchaseErrorLive.postValue(true)
                        }
                    }
                    else -> {}
                }
            },
            { e -> toastStr.postValue(e.msg) },
            { loadingLive.postValue(false) },
            false
        )
    }

    /**
     * Builds the same RenewVipProductBodyBean as purchaseRenewVipOrder but sends it through
     * buyVipProduct; error routing is identical.
     */
    fun purchaseVipOrder(payType: Int, planId: Long, redeemCode: String? = null, couponCode: String? = null) {
        launch(
            {
                loadingLive.postValue(true)
                val result = vipRepository.buyVipProduct(
                    RenewVipProductBodyBean(
                        AppInfoUtils.getVersionName(DqApplication.appContext),
                        AppInfoUtils.getPackageName(DqApplication.appContext),
                        0, payType, planId,
                        if (sourceId == -1L) null else sourceId,
                        if (currentVipType == -1) null else currentVipType,
                        DeviceInfo.getDeviceId(DqApplication.appContext),
                        DqApplication.instance.getGuid(),
                        redeemCode, couponCode
                    )
                )
                when (result) {
                    is ResState.Success -> result.data?.let { purchaseProductLive.postValue(it) } ?: orderMissing()
                    is ResState.Error -> {
                        if (redeemCode.isNullOrEmpty() && couponCode.isNullOrEmpty()) {
                            toastStr.postValue(result.exception.msg)
                        } else if (result.exception.code == 121432) {
                            msgLive.postValue(result.exception.msg)
                        } else {
                            purchaseErrorLive.postValue(true)
                        }
                    }
                    else -> {}
                }
            },
            { e -> toastStr.postValue(e.msg) },
            { loadingLive.postValue(false) },
            false
        )
    }

    /**
     * The activity order takes productId as a string instead of a numeric plan id, sends
     * channelType (0 when unset) and carries no guid.
     */
    fun purchaseActivityVip(activityId: String, payType: Int, productId: String, redeemCode: String? = null, couponCode: String? = null) {
        launch(
            {
                loadingLive.postValue(true)
                val result = vipRepository.activityVipOrder(
                    ActivityVipOrderRequestBody(
                        activityId, 1,
                        DeviceInfo.getDeviceId(DqApplication.appContext),
                        if (sourceId == -1L) null else sourceId.toString(),
                        AppInfoUtils.getPackageName(DqApplication.appContext),
                        AppInfoUtils.getVersionName(DqApplication.appContext),
                        payType,
                        if (currentVipType == -1) null else currentVipType,
                        productId, redeemCode, couponCode,
                        channelType ?: 0
                    )
                )
                when (result) {
                    is ResState.Success -> result.data?.let { purchaseProductLive.postValue(it) } ?: orderMissing()
                    is ResState.Error -> {
                        if (redeemCode.isNullOrEmpty() && couponCode.isNullOrEmpty()) {
                            toastStr.postValue(result.exception.msg)
                        } else if (result.exception.code == 121432) {
                            msgLive.postValue(result.exception.msg)
                        } else {
                            purchaseErrorLive.postValue(true)
                        }
                    }
                    else -> {}
                }
            },
            { e -> toastStr.postValue(e.msg) },
            { loadingLive.postValue(false) },
            false
        )
    }

    /**
     * vipProductId and planId may both be null and are passed into the upgrade body unchanged.
     */
    fun upgradeVip(payType: Int, vipProductId: Long?, planId: Long?, redeemCode: String? = null, couponCode: String? = null) {
        launch(
            {
                loadingLive.postValue(true)
                val result = vipRepository.upgradeVipProduct(
                    UpgradeVipProductBodyBean(
                        AppInfoUtils.getVersionName(DqApplication.appContext),
                        AppInfoUtils.getPackageName(DqApplication.appContext),
                        0, payType,
                        if (sourceId == -1L) null else sourceId,
                        if (currentVipType == -1) null else currentVipType,
                        vipProductId, 9, planId,
                        DeviceInfo.getDeviceId(DqApplication.appContext),
                        DqApplication.instance.getGuid(),
                        redeemCode, couponCode
                    )
                )
                when (result) {
                    is ResState.Success -> result.data?.let { purchaseProductLive.postValue(it) } ?: orderMissing()
                    is ResState.Error -> {
                        if (redeemCode.isNullOrEmpty() && couponCode.isNullOrEmpty()) {
                            toastStr.postValue(result.exception.msg)
                        } else if (result.exception.code == 121432) {
                            msgLive.postValue(result.exception.msg)
                        } else {
                            purchaseErrorLive.postValue(true)
                        }
                    }
                    else -> {}
                }
            },
            { e -> toastStr.postValue(e.msg) },
            { loadingLive.postValue(false) },
            false
        )
    }

    /** An order answer without data: the user is told, as for the other order failures. */
    private fun orderMissing() = toastStr.postValue(DqApplication.instance.getString(R.string.big_fail))

    /**
     * The page reports a payment (its paySuccess bridge call). The member info is fetched again
     * (posting upgradeSuccessLive) only once the status of the last order placed here says paid
     * (3 or 6); an order paid inside the H5 page is judged by the member info alone.
     */
    fun onPaySuccess() {
        // If this view model placed no order, the member info is refreshed at once. getMemberInfo
        // resets the attempt counter first.
        val orderId = purchaseProductLive.value?.orderId ?: return getMemberInfo()
        launch({
            val channel = AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL")
            // Any response other than Success yields a null status, which posts payResultLive
            // false just as an unpaid status does.
            val status = (vipRepository.payOrderStatus(VipPayOrderStatusBodyBean(channel, 1, orderId)) as? ResState.Success)?.data?.status
            if (status == 3 || status == 6) getMemberInfo() else payResultLive.postValue(false)
        })
    }

    // Polling logic

    fun checkPayOrderStatus(orderId: Long) {
        // Dropped while an earlier poll is waiting to retry (see retryCount).
        if (retryCount > 0) return
        launch(
            {
                // If the polling throws, the error block posts a failed result and resets the
                // counter so a later check can start again.
                pollPayOrderStatus(orderId)
            },
            {
                payResultLive.postValue(false)
                retryCount = 0
            },
            { },
            false
        )
    }

    /**
     * Status 2 waits two seconds, raises the counter and asks again. Trace from a fresh start:
     * requests run with retryCount 0, 1, 2, 3 and 4. If all five answer 2, the next call sees 5,
     * resets the counter and returns without posting payResultLive. An error answer also just
     * resets the counter.
     */
    suspend fun pollPayOrderStatus(orderId: Long) {
        if (retryCount > 4) { retryCount = 0; return }
        val channel = AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL")
        val result = vipRepository.payOrderStatus(VipPayOrderStatusBodyBean(channel, 1, orderId))
        when (result) {
            is ResState.Success -> {
                // Statuses 2, 3, 4 and 5 each log their own analytics code with the current type;
                // other statuses log nothing.
                when (result.data?.status) {
                    3 -> AnalyticsEvents.logPurchaseStatus(13, currentVipType)
                    4 -> AnalyticsEvents.logPurchaseStatus(14, currentVipType)
                    2 -> AnalyticsEvents.logPurchaseStatus(15, currentVipType)
                    5 -> AnalyticsEvents.logPurchaseStatus(16, currentVipType)
                }
                // Keep polling while the order status is 2
                if (result.data?.status == 2) {
                    delay(2000)
                    retryCount++
                    pollPayOrderStatus(orderId)
                } else {
                    // The counter is reset before the result is posted, so a status check started
                    // afterwards is accepted. Only statuses 3 and 6 post true.
                    retryCount = 0
                    payResultLive.postValue(result.data?.status == 3 || result.data?.status == 6)
                }
            }
            is ResState.Error -> retryCount = 0
            else -> {}
        }
    }

    // Refresh / Upgrade Success logic

    fun refreshVipInfo() {
        // getMemberInfo starts the counter at 1, and failures raise it to 2, 3 and then 4. So at
        // most three requests run before this check posts upgradeSuccessLive true without fresh
        // data.
        if (loginRetryCount > 3) { upgradeSuccessLive.postValue(true); return }
        launch(
            {
                val result = vipRepository.getMemberInfo()
                when (result) {
                    is ResState.Success -> {
                        // The stored user is updated only if one exists. Next, the permission list
                        // for the new type is fetched and saved (type 0 when the info has none).
                        // Then the pay-success event is broadcast and the jump request count
                        // reset, and only after that does upgradeSuccessLive fire.
                        val info = result.data
                        val user = UserStorage.getUser()
                        user?.vipInfos = info
                        UserStorage.saveUser(user)
                        val permResult = getVipPermissionsByType(info?.vipType ?: 0)
                        if (permResult is ResState.Success) {
                            permResult.data?.let { VipConfig.savePermissionList(LocalVipPermissions(it)) }
                        }
                        LiveEventBus.get<Any>("vip_pay_success_info").post(VipPaySuccessInfoEvent(1))
                        VipHelper.getInstance().resetJumpRequestCount()
                        upgradeSuccessLive.postValue(true)
                    }
                    is ResState.Error -> {
                        // An error answer and a thrown exception retry the same way, one second
                        // later and through the same counter.
                        loginRetryCount++
                        delay(1000)
                        refreshVipInfo()
                    }
                    else -> {}
                }
            },
            { loginRetryCount++; delay(1000); refreshVipInfo() },
            { loadingLive.postValue(false) }
        )
    }

    fun loginForVip(context: FragmentActivity, callback: () -> Unit) {
        // A random request code ties the login result to this call: the observer ignores
        // login_success values carrying other codes. The observer is bound to the activity's
        // lifecycle, and each call registers another one.
        val code = Math.abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        LiveDataBus.getInstance().getLiveData("login_success", Int::class.java).observe(
            context,
            Observer<Int?> { loginCode -> if (loginCode == code) callback() }
        )
        LoginModelModel.getInstance().oneKeyLogin(context, code)
    }

    // Image picker

    fun pickImages(activity: FragmentActivity) {
        // Gallery only, with no camera tile and at most maxSelectNum images. The picker's compress
        // and crop engines are routed to compressImages and startCrop.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectNum)
            .isDisplayCamera(false)
            .setCompressEngine(CompressFileEngine { context, source, call -> compressImages(context, source, call) })
            .setCropEngine(CropFileEngine { fragment, srcUri, destUri, dataSource, requestCode -> startCrop(activity, fragment, srcUri, destUri, dataSource, requestCode) })
            .setImageEngine(ImageEngineProvider.get())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    // A WebView file chooser needs an answer before it can open again, so
                    // cancelling sends null and then drops the reference.
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result posts nothing. The picked paths go to selectedImagesLive;
                    // filePathCallback is not used here.
                    result?.let { collectImagePaths(it) }
                }
            })
    }

    private fun collectImagePaths(list: List<LocalMedia>) {
        val paths = mutableListOf<String>()
        for (item in list) {
            item?.let { m ->
                paths.add(if (m.isCompressed) m.compressPath else if (m.isCut) m.cutPath else m.path)
            }
        }
        selectedImagesLive.postValue(paths)
    }

    // Benefits

    fun updateBenefitType0(adapter: VipPurchaseExtraBenefitAdapter?, show: Boolean, benefitCount: Int = 0, benefitAmount: Long = 0L) {
        // Works on the adapter's own data list in place and hands it back with setList. Showing
        // does nothing while an item of this type exists, and hiding removes only the last item of
        // the type. Only type 0 carries benefitCount and benefitAmount, and the sorter runs only
        // once there are at least two items.
        val list = adapter?.data as MutableList<VipExtraBenefit>
        val tmpItem = list.lastOrNull { it.itemType == 0 }
        if (show) {
            if (tmpItem == null) {
                list.add(VipExtraBenefit(benefitCount, 0, benefitAmount))
                if (list.size > 1) list.sortWith(ExtraBenefitSorter1())
                adapter?.setList(list)
            }
        } else {
            if (tmpItem != null) adapter?.remove(tmpItem)
        }
    }

    fun updateBenefitType2(adapter: VipPurchaseExtraBenefitAdapter?, show: Boolean) {
        // The same toggle for type 2; each actual insert also logs a popup analytics event.
        val list = adapter?.data as MutableList<VipExtraBenefit>
        val tmpItem = list.lastOrNull { it.itemType == 2 }
        if (show) {
            if (tmpItem == null) {
                list.add(VipExtraBenefit(0, 2))
                if (list.size > 1) list.sortWith(ExtraBenefitSorter2())
                adapter?.setList(list)
                AnalyticsEvents.logPopupEvent(1, null)
            }
        } else {
            if (tmpItem != null) adapter?.remove(tmpItem)
        }
    }

    fun updateBenefitType1(adapter: VipPurchaseExtraBenefitAdapter?, show: Boolean) {
        // The same toggle for type 1; each actual insert also reports a ticket event with the
        // current sourceId.
        val list = adapter?.data as MutableList<VipExtraBenefit>
        val tmpItem = list.lastOrNull { it.itemType == 1 }
        if (show) {
            if (tmpItem == null) {
                list.add(VipExtraBenefit(0, 1))
                if (list.size > 1) list.sortWith(ExtraBenefitSorter3())
                adapter?.setList(list)
                AnalyticsEvents.reportTicketEvent(7, sourceId)
            }
        } else {
            if (tmpItem != null) adapter?.remove(tmpItem)
        }
    }

    fun refreshRedeemConfigs() {
        if (refreshing.get()) return
        refreshing.set(true)
        launch(
            {
                // Every non-null config in the redeemCodeSales group is saved through
                // ShareConfigUtil; error answers are ignored.
                val result = settingRepository.getConfigGroupsList(arrayOf("redeemCodeSales"))
                when (result) {
                    is ResState.Success -> result.data?.forEach { config ->
                        config?.let { ShareConfigUtil.saveVipConfigInfo(it) }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            { },
            { refreshing.set(false) },
            false
        )
    }

    /**
     * When from is 2, the final block posts vipDialogLive true whether or not the config arrived.
     * Other values only save the config. An error answer shows the server message as a toast.
     */
    fun loadVipConfig(from: Int) {
        launch(
            {
                val result = settingRepository.getConfigGroupsList(arrayOf("vip_config"))
                when (result) {
                    is ResState.Success -> result.data?.forEach { config ->
                        config?.let { ShareConfigUtil.saveVipConfigInfo(it) }
                    }
                    is ResState.Error -> {
                        LogUtils.logDebug("ResState.===${result.exception}")
                        toastStr.postValue(result.exception.msg)
                    }
                    else -> {}
                }
            },
            { },
            { if (from == 2) vipDialogLive.postValue(true) },
            false
        )
    }

    fun loadRedDot() {
        launch(
            {
                val result = vipRepository.getVipMessageNotifyCount()
                when (result) {
                    is ResState.Success -> redDotLive.postValue((result.data ?: 0) > 0)
                    else -> {}
                }
            },
            { },
            { }
        )
    }

    fun loadPayPageInfo() {
        launch(
            {
                val channel = AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL")
                // A missing channel is sent as an empty string. On success, a missing paymentType
                // is stored as 2; on failure nothing is stored. finishLive is posted in every case
                // from the final block.
                val result = vipRepository.payPageType(channel ?: "")
                when (result) {
                    is ResState.Success -> VipConfig.saveVipPageType(result.data?.paymentType ?: 2)
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            { },
            { finishLive.postValue(true) }
        )
    }

    /**
     * Posts null for an error answer and for a thrown exception, so observers of showEntryLive
     * must accept a null bean.
     */
    fun loadShowEntryAndIsAgent() {
        launch(
            {
                val body = ShowEntryAndIsAgentBody(
                    AppInfoUtils.getChannel(DqApplication.appContext),
                    DeviceInfo.getDeviceId(DqApplication.appContext),
                    DqApplication.instance.getGuid()
                )
                val result = vipRepository.showEntryAndIsAgent(body)
                when (result) {
                    is ResState.Success -> showEntryLive.postValue(result.data)
                    is ResState.Error -> showEntryLive.postValue(null)
                }
            },
            { showEntryLive.postValue(null) },
            { }
        )
    }

    /**
     * True only when a product code is set and currentVipType is one of the six listed values; a
     * null or empty code gives false for any type.
     */
    fun isSpecialVipType(): Boolean {
        return !productCode.isNullOrEmpty() &&
                (currentVipType == 39 || currentVipType == 37 ||
                        currentVipType == 38 || currentVipType == 22 ||
                        currentVipType == 11 || currentVipType == 13)
    }

    private fun startCrop(activity: FragmentActivity, fragment: Fragment, srcUri: Uri, destUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // UCrop loads its images through CropImageEngine and starts from the picker's fragment
        // with the picker's request code, so the result returns to the picker.
        val uCrop = UCrop.of(srcUri, destUri, dataSource)
        uCrop.setImageEngine(CropImageEngine())
        uCrop.start(activity, fragment, requestCode)
    }

    private fun compressImages(context: Context, list: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        // Compresses at quality 100; CompressCallback wraps the picker's listener so the
        // compressed files go back to the picker.
        ImageCompressBuilder.with(context)
            .load(list)
            .setCompressQuality(100)
            .setCompressListener(CompressCallback(call))
            .launch()
    }

    // Domain models

    data class VipRight(val res: Int, val des: String, val sort: Int?)

    // Permission building

    fun buildPermissionList(permissions: LocalVipPermissions?, context: Context) {
        LogUtils.logVerbose("getPermissionList====${permissions?.vipPermissions}")
        /**
         * Clearing first keeps repeated calls from duplicating rows.
         */
        premiumList.clear()
        var vpdp: VipPermission? = null
        var vpd: VipPermission? = null
        var vpe: VipPermission? = null
        var pav: VipPermission? = null
        var vppv: VipPermission? = null
        var vpqp: VipPermission? = null
        var vpqv: VipPermission? = null
        var d0: VipPermission? = null
        var d2: VipPermission? = null
        var vo2: VipPermission? = null
        /**
         * Permissions are sorted into slots by permissionsId and by vipType 0 or 2. A later
         * duplicate overwrites an earlier one, so the last match in the list wins.
         */
        permissions?.vipPermissions?.forEach {
            if (it.permissionsId == 1001) {
                when (it.vipType) { 0 -> d0 = it; 2 -> d2 = it }
            }
            if (it.permissionsId == 1006) {
                when (it.vipType) { 0 -> vpqp = it; 2 -> vpqv = it }
            }
            if (it.permissionsId == 1008) {
                when (it.vipType) { 0 -> vpdp = it; 2 -> vpd = it }
            }
            if (it.permissionsId == 1004 && it.vipType == 2) vo2 = it
            if (it.permissionsId == 1005 && it.vipType == 2) vppv = it
            if (it.permissionsId == 1007) {
                when (it.vipType) { 0 -> vpe = it; 2 -> pav = it }
            }
        }
        /**
         * The remove-ads row depends on the user model's earnWay, not on the permission list.
         */
        PermissionChecker.getUserModel()?.let {
            if (it.earnWay == 3) premiumList.add(VipPremiumBean(context.getString(R.string.remove_all_ads), false, true, null, null))
        }
        vo2?.let {
            if (it.permissionsValue == 1) premiumList.add(VipPremiumBean(context.getString(R.string.premium_first), false, true, null, null))
        }
        vppv?.let {
            if (it.permissionsValue == 1) premiumList.add(VipPremiumBean(context.getString(R.string.premium_exclusice), false, true, null, null))
        }
        /**
         * Values 0 to 5 of permission 1007 map to quality labels; any other value gives null. The
         * quality row is added only when the type 0 and type 2 labels differ. Example: 2 and 3
         * give HD and FHD, so the row is added; two missing permissions give null and null, so it
         * is not.
         */
        var text1: String? = vpe?.permissionsValue?.toInt()?.let { value ->
            when (value) { 0 -> "LD"; 1 -> "SD"; 2 -> "HD"; 3 -> "FHD"; 4 -> "4K"; 5 -> "32K"; else -> null }
        }
        var text2: String? = pav?.permissionsValue?.toInt()?.let { value ->
            when (value) { 0 -> "LD"; 1 -> "SD"; 2 -> "HD"; 3 -> "FHD"; 4 -> "4K"; 5 -> "32K"; else -> null }
        }
        if (text1 != text2) premiumList.add(VipPremiumBean(context.getString(R.string.play_or_download_high_quality_videos), false, true, null, null))
        /**
         * s1 to s4 only decide whether the devices row is added. -1 turns into the unlimited text,
         * and a missing permission counts as "0". The row itself carries the raw values.
         */
        var s1 = if (d0?.permissionsValue == -1) context.getString(R.string.vip_unlimited) else if (vpqp != null) vpqp?.permissionsValue?.toString() ?: "0" else "0"
        var s2 = if (vpqv?.permissionsValue == -1) context.getString(R.string.vip_unlimited) else if (vpqv != null) vpqv?.permissionsValue?.toString() ?: "0" else "0"
        var s3 = if (vpdp?.permissionsValue == -1) context.getString(R.string.vip_unlimited) else if (vpdp != null) vpdp?.permissionsValue?.toString() ?: "0" else "0"
        var s4 = if (vpd?.permissionsValue == -1) context.getString(R.string.vip_unlimited) else vpd?.permissionsValue?.toString() ?: "0"
        if (s1 != s2 || s3 != s4) {
            premiumList.add(VipPremiumBean(
                context.getString(R.string.number_of_devices_that_can_be_logged_in),
                false, true, vpqp?.permissionsValue.toString(),
                vpqv?.permissionsValue.toString(),
                vpd?.permissionsValue.toString(), 1,
                vpdp?.permissionsValue.toString()
            ))
        }
        /**
         * Compares the type 0 and type 2 daily counts of permission 1001. -1 reads as unlimited, 1
         * uses the singular string and any other value the plural. Example: 3 against -1 gives
         * plural text for 3 against the unlimited text, so the download row is added.
         */
        s1 = if (d0?.permissionsValue == -1) context.getString(R.string.vip_unlimited)
             else String.format(context.getString(if (d0?.permissionsValue == 1) R.string.video_per_day else R.string.videos_per_day), d0?.permissionsValue.toString())
        s2 = if (d2?.permissionsValue == -1) context.getString(R.string.vip_unlimited)
             else String.format(context.getString(if (d2?.permissionsValue == 1) R.string.video_per_day else R.string.videos_per_day), d2?.permissionsValue.toString())
        if (s1 != s2) {
            premiumList.add(VipPremiumBean(
                context.getString(R.string.detail_download1),
                false, true, s1, s2
            ))
        }
        /**
         * Posted even when no row was added, so observers should read perList, which may be empty.
         */
        permissionsReadyLive.postValue(true)
    }

    // Benefits computation

    fun buildBenefits(list: List<VipPermission>?) {
        // Only type 2 permissions with a non-zero value count. A null or empty list still yields
        // the TV/phone row.
        val filtered = list?.filter { it.vipType == 2 }?.filterNot { it.vipType == 2 && it.permissionsValue == 0 }
        val benefits = mutableListOf<VipRight>()
        val context = DqApplication.appContext
        var download: VipPermission? = null
        var tv: VipPermission? = null
        filtered?.forEach {
            when (it.permissionsId) {
                1000 -> benefits.add(VipRight(R.drawable.ic_vip_no_ads, context.getString(R.string.no_ads), it.order))
                1001 -> benefits.add(VipRight(R.drawable.ic_vip_download_unlimited, context.getString(R.string.vip_unlimited), it.order))
                1004 -> benefits.add(VipRight(R.drawable.ic_vip_pre_first, context.getString(R.string.premium_first), it.order))
                1005 -> benefits.add(VipRight(R.drawable.ic_vip_pre_exclusive, context.getString(R.string.premium_exclusive), it.order))
                1007 -> benefits.add(VipRight(R.drawable.ic_vip_1080p, context.getString(R.string.fhd_1080p), it.order))
                1006 -> download = it
                1008 -> tv = it
            }
        }
        // The TV/phone row is always appended last. It shows "0" for a missing 1006 or 1008
        // permission and takes its sort value from 1006, which is null when that permission is
        // missing.
        benefits.add(VipRight(R.drawable.ic_vip_tv_phone_count, context.getString(R.string.mobile_tv_count, (download?.permissionsValue ?: "0"), (tv?.permissionsValue ?: "0")), download?.order))
        benefitsLive.postValue(benefits)
    }

    /**
     * The callback runs from the final block whether or not the member info was fetched and saved.
     */
    fun fetchVipInfo(callback: () -> Unit) {
        launch(
            {
                val result = vipRepository.getMemberInfo()
                if (result is ResState.Success) {
                    val info = result.data
                    val user = UserStorage.getUser()
                    user?.vipInfos = info
                    UserStorage.saveUser(user)
                }
            },
            { },
            { callback() }
        )
    }

    fun checkVipAndShow() {
        // With no stored purchase URL, the config is loaded first and loadVipConfig(2) opens the
        // dialog afterwards. Otherwise vipDialogLive is set directly, which LiveData allows only
        // on the main thread.
        if (VipConfig.getVipPurchaseUrl() == null) loadVipConfig(2)
        else vipDialogLive.value = true
    }

    fun loadCoinBalance() {
        // -1 marks an unknown balance. It is what gets posted from the final block when the
        // request fails or the amount is missing.
        var coins = -1L
        launch(
            {
                val channel = AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL")
                val pkg = AppInfoUtils.getPackageName(DqApplication.appContext)
                val result = vipRepository.getUerBalanceCoin(UserBalanceCoinBody(channel, 0, pkg))
                if (result is ResState.Success) coins = result.data?.amount?.toLong() ?: -1L
            },
            { },
            { coinBalanceLive.postValue(coins) },
            false,
            true
        )
    }

    fun loadVipPageInfo() {
        launch(
            {
                // Cached page info counts only when it has sell infos. Fresh data replaces the
                // cache and is posted, and its permissions are saved and turned into benefitsLive.
                // An empty body, an error or any other state posts the cache instead, which may be
                // null.
                var localData: VipPageInfoDetail? = null
                val cached = VipConfig.getCachedPageInfo()
                if (cached?.vipSellInfos != null) localData = cached
                val pkgName = AppInfoUtils.getPackageName(DqApplication.appContext)
                val result = if (!isLogin()) vipRepository.vipSellPageInfo(pkgName)
                             else vipRepository.vipSellPageInfoForLogin(pkgName)
                when (result) {
                    is ResState.Success -> {
                        val data = result.data
                        if (data != null) {
                            localData = null
                            VipConfig.saveVipPageInfo(data)
                            pageInfoLive.postValue(data)
                            data.vipPermissions?.let {
                                VipConfig.savePermissionListAll(LocalVipPermissions(it))
                                buildBenefits(it)
                            }
                        } else {
                            pageInfoLive.postValue(localData)
                        }
                    }
                    is ResState.Error -> pageInfoLive.postValue(localData)
                    else -> pageInfoLive.postValue(localData)
                }
            },
            // A request that can't be made (no connection) falls back to the cache the same way.
            { pageInfoLive.postValue(VipConfig.getCachedPageInfo()?.takeIf { it.vipSellInfos != null }) },
            { }
        )
    }

    fun loadUpgradeRemind() {
        launch(
            {
                // The request map always holds clientType "1" and the app channel; the result is
                // posted only on success.
                val data = hashMapOf<String, String>()
                data["clientType"] = "1"
                data["channel"] = AppInfoUtils.getChannel(DqApplication.appContext)
                val result = vipRepository.getUpgradeRemind(data)
                if (result is ResState.Success) upgradeRemindLive.postValue(result.data)
            },
            { },
            { },
            false,
            false
        )
    }

    /**
     * Builds eight entries in a fixed order. Multi-part answers are joined with blank lines, and
     * the last entry formats the app name into both its title and its body.
     */
    fun buildHelpCenterList(context: Context): List<VipHelpBean> {
        val list = mutableListOf<VipHelpBean>()
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title1),
            "${context.getString(R.string.new_help_center_content1)}\n\n" +
                    "${context.getString(R.string.method_1)}${context.getString(R.string.help_center_conent_method1_content)}\n\n" +
                    "${context.getString(R.string.method_1_steps)}\n\n" +
                    "${context.getString(R.string.step_1_log_in_to_your_account)}\n${context.getString(R.string.step_1_content)}\n\n" +
                    "${context.getString(R.string.step_2_choose_a_premium_plan)}\n${context.getString(R.string.step_2_content)}\n\n" +
                    "${context.getString(R.string.step_3_do_payment)}\n${context.getString(R.string.step_3_content)}\n\n" +
                    "${context.getString(R.string.step_4_premium_activation)}\n${context.getString(R.string.step_4_content)}\n\n" +
                    "${context.getString(R.string.method_2)}${context.getString(R.string.method_2_conent)}"))
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title2), context.getString(R.string.new_help_center_content2)))
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title3),
            "${context.getString(R.string.new_help_center_conent_3_tip)}\n\n" +
                    "${context.getString(R.string.new_help_center_content_3_1_tip)}\n\n" +
                    "${context.getString(R.string.new_help_center_content_3_2_tip)}\n\n" +
                    "${context.getString(R.string.new_help_center_content_3_3_tip)}${context.getString(R.string.new_help_center_content_3_4_tip)}"))
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title4), context.getString(R.string.new_help_center_content4)))
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title5),
            "${context.getString(R.string.new_helper_center_content5_1)}\n\n" +
                    "${context.getString(R.string.new_helper_center_content5_2)}\n\n" +
                    context.getString(R.string.new_helper_center_content5_3)))
        list.add(VipHelpBean(context.getString(R.string.new_vip_help_tip5_title), context.getString(R.string.new_vip_help_tip5_content)))
        list.add(VipHelpBean(context.getString(R.string.new_help_center_title6),
            "${context.getString(R.string.method_1)}${context.getString(R.string.new_help_center_content6_1)}\n\n${context.getString(R.string.method_2)}${context.getString(R.string.new_help_center_content6_2)}"))
        val name = context.getString(R.string.app_name)
        list.add(VipHelpBean(context.getString(R.string.new_vip_help_tip4_title, name), context.getString(R.string.new_vip_help_tip4_content, name)))
        return list
    }

    fun buildVipHelpList(context: Context): List<VipHelpBean> {
        val list = mutableListOf<VipHelpBean>()
        // Builds four entries always, plus a fifth outside the Pakistan and FoxA variants. The
        // Pakistan variant also gets its own tip inside the first entry and a different second
        // entry.
        var tip1 = if (CurrencyFormatter.isPakistan(DqApplication.appContext))
            context.getString(R.string.vip_help_tip1_content, context.getString(R.string.pakistan_vip_tip))
        else
            context.getString(R.string.vip_help_tip1_content, "")
        list.add(VipHelpBean(context.getString(R.string.vip_help_tip1_title), tip1))
        val tip2 = if (CurrencyFormatter.isPakistan(DqApplication.appContext))
            context.getString(R.string.pakistan_vip_help_tip2_content)
        else
            context.getString(R.string.vip_help_tip2_content)
        list.add(VipHelpBean(context.getString(R.string.vip_help_tip2_title), tip2))
        list.add(VipHelpBean(context.getString(R.string.new_vip_help_tip5_title), context.getString(R.string.new_vip_help_tip5_content)))
        list.add(VipHelpBean(context.getString(R.string.vip_help_tip3_title), context.getString(R.string.vip_help_tip3_content)))
        if (!CurrencyFormatter.isPakistan(DqApplication.appContext) && !CurrencyFormatter.isFoxA(DqApplication.appContext)) {
            list.add(VipHelpBean(context.getString(R.string.vip_help_tip4_title, context.getString(R.string.app_name)),
                context.getString(R.string.vip_help_tip4_content, context.getString(R.string.app_name),
                    context.getString(R.string.vip_help_tip4_content_tip))))
        }
        return list
    }

    fun reloadVipConfig() {
        launch(
            {
                // Same request as loadVipConfig. On success it posts the purchase URL read after
                // saving, so configItemLive reflects the new config.
                val result = settingRepository.getConfigGroupsList(arrayOf("vip_config"))
                when (result) {
                    is ResState.Success -> {
                        result.data?.forEach { config ->
                            config?.let { ShareConfigUtil.saveVipConfigInfo(it) }
                        }
                        configItemLive.postValue(VipConfig.getVipPurchaseUrl())
                    }
                    is ResState.Error -> {
                        LogUtils.logDebug("ResState.===${result.exception}")
                        toastStr.postValue(result.exception.msg)
                    }
                    else -> {}
                }
            },
            { },
            { },
            false
        )
    }

    suspend fun getVipPermissionsByType(vipType: Int): ResState<List<VipPermission>> {
        // The type is sent as its decimal string.
        return vipRepository.getVipPremiumPermissionList(vipType.toString())
    }

    suspend fun getAllVipPermissions(): ResState<List<VipPermission>> {
        return vipRepository.getVipPremiumPermissionListAll()
    }

    fun loadVipReport() {
        launch(
            {
                // Nothing is requested unless ads config 1073 exists and is enabled. The request
                // map matches the one in loadUpgradeRemind.
                val config = AdsConfigManager.getAdsBean(1073)
                if (config == null || !config.enable) return@launch
                val map = hashMapOf<String, String>()
                map["clientType"] = "1"
                map["channel"] = AppInfoUtils.getChannel(DqApplication.appContext)
                val result = vipRepository.getVipReport(map)
                if (result is ResState.Success) vipReportLive.postValue(result.data)
            },
            { },
            { },
            false,
            false
        )
    }

    // Members called by VipWebViewActivity (the older purchase page) and its helper classes.

    @get:JvmName("isLoginValue")
    val isLogin: Boolean get() = isLogin()

    /**
     * Each property below has its accessors renamed for the JVM, so the explicit getX or isX
     * function beside it does not clash with the generated accessor. Both forms read the same
     * field.
     */
    @get:JvmName("filmNameStrValue") @set:JvmName("filmNameStrValue")
    var filmNameStr: String? = null
    fun getFilmNameStr(): String? = filmNameStr

    @get:JvmName("movieIdValue") @set:JvmName("movieIdValue")
    var movieId: Long = -1L
    fun getMovieId(): Long = movieId

    @get:JvmName("inputPageTypeValue") @set:JvmName("inputPageTypeValue")
    var inputPageType: Int = 1
    fun getInputPageType(): Int = inputPageType

    @get:JvmName("inputJumpTypeValue") @set:JvmName("inputJumpTypeValue")
    var inputJumpType: Int = 1
    fun getInputJumpType(): Int = inputJumpType

    @get:JvmName("qualityPositionValue") @set:JvmName("qualityPositionValue")
    var qualityPosition: Int = -1
    fun getQualityPosition(): Int = qualityPosition

    @get:JvmName("isDownloadOnlyMovieValue") @set:JvmName("isDownloadOnlyMovieValue")
    var isDownloadOnlyMovie: Boolean = true
    fun isDownloadOnlyMovie(): Boolean = isDownloadOnlyMovie

    @get:JvmName("selectVipSellInfoValue") @set:JvmName("selectVipSellInfoValue")
    var selectVipSellInfo: VipSellInfo? = null
    fun getSelectVipSellInfo(): VipSellInfo? = selectVipSellInfo
    fun setSelectVipSellInfo(info: VipSellInfo?) { selectVipSellInfo = info }

    @get:JvmName("selectActivitiesBeanValue") @set:JvmName("selectActivitiesBeanValue")
    var selectActivitiesBean: ActivitiesBean? = null
    fun getSelectActivitiesBean(): ActivitiesBean? = selectActivitiesBean
    fun setSelectActivitiesBean(bean: ActivitiesBean?) { selectActivitiesBean = bean }

    /** JSON of the special-price activity shown on the page. */
    var sourceActivitiesBean: String? = null

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) { filePathCallback = callback }

    /**
     * These getters return the very same objects under the names the activities use, so a value
     * posted under either name reaches the same observers.
     */
    val perList: List<VipPremiumBean> get() = premiumList
    val permissionLiveData: MutableLiveData<Boolean> get() = permissionsReadyLive
    val selectImgLiveData: MutableLiveData<List<String>> get() = selectedImagesLive
    val mBalanceCoinLiveData: UnPeekLiveData<Long> get() = coinBalanceLive
    val mVipPurchaseProductRespBean: MutableLiveData<VipPurchaseProductRespBean> get() = purchaseProductLive
    val payStatusDialogShowLiveData: MutableLiveData<Boolean> get() = payResultLive
    val vipUnReadRedPointLiveData: MutableLiveData<Boolean> get() = redDotLive
    /** The member info was fetched again after the page reported a payment. */
    val paySuccessLiveData: MutableLiveData<Boolean> get() = upgradeSuccessLive
    /**
     * getVipConfigList posts these two, vipPaymentChannelAbortLiveData and canShowRedeemLiveData,
     * depending on its from value.
     */
    val baseUrlLiveData = MutableLiveData<Boolean>()
    val contractUslLiveData = MutableLiveData<Boolean>()
    val vipShellListLiveData = MutableLiveData<List<VipSellInfo>?>()
    val vipPaymentChannelAbortLiveData = MutableLiveData<Boolean>()
    val goldExchangeVipBeanLiveData = MutableLiveData<GoldExchangeVipBean?>()
    /**
     * The first value is true with the selected plan id on success, or false with a message on
     * failure; see goldExchangeVip.
     */
    val mExchangeStatusLiveData = UnPeekLiveData<Pair<Boolean, String?>>()
    val canShowRedeemLiveData = MutableLiveData<Boolean?>()

    /**
     * Both overloads start the same request-code login; the second adapts the callback interface
     * to a lambda.
     */
    fun oneKeyLogin(activity: FragmentActivity, callback: () -> Unit) = loginForVip(activity, callback)

    fun oneKeyLogin(activity: FragmentActivity, callback: OneKeyLoginCallback) =
        loginForVip(activity) { callback.onSuccess() }

    fun refreshUserInfo() = fetchVipInfo { }

    /**
     * Resetting the counter gives every call three fresh attempts.
     */
    fun getMemberInfo() {
        loginRetryCount = 1
        refreshVipInfo()
    }

    fun getBalanceCoin() = loadCoinBalance()

    fun getVipMessageNotifyCount() = loadRedDot()

    fun selectPhoneImg(activity: FragmentActivity) = pickImages(activity)

    /**
     * Builds rows from the permission list saved in VipConfig, which refreshVipInfo updates after
     * a payment.
     */
    fun getPermissionList(context: Context) = buildPermissionList(VipConfig.getPermissionList(), context)

    /**
     * These shortcuts pass no redeem or coupon code, so every error answer of theirs becomes a
     * plain toast.
     */
    fun buyVipProduct(payType: Int, planId: Long) = purchaseVipOrder(payType, planId)

    fun renewVipProduct(payType: Int, planId: Long) = purchaseRenewVipOrder(payType, planId)

    fun activityVipOrder(activityId: String, payType: Int, productId: String) =
        purchaseActivityVip(activityId, payType, productId)

    fun checkPayStatus(orderId: Long) = checkPayOrderStatus(orderId)

    /** Loads the VIP config group; from 1 = contact us, 2 = retry of the H5 page, 3 = native page. */
    fun getVipConfigList(from: Int) {
        launch(
            {
                val result = settingRepository.getConfigGroupsList(arrayOf("vip_config"))
                if (result is ResState.Success) result.data?.forEach { config ->
                    config?.let { ShareConfigUtil.saveVipConfigInfo(it) }
                }
            },
            { },
            {
                // Runs in the final block, so the signal goes out even when the config request
                // failed. A from value other than 1 or 2 reads the channel-abort and redeem-card
                // flags from whatever config is stored.
                when (from) {
                    1 -> contractUslLiveData.postValue(true)
                    2 -> baseUrlLiveData.postValue(true)
                    else -> {
                        vipPaymentChannelAbortLiveData.postValue(VipConfig.getVipPaymentChannelAbort())
                        canShowRedeemLiveData.postValue(VipConfig.getVipRedeemCardVisit())
                    }
                }
            }
        )
    }

    /** The H5 page: the config gives the purchase URL. */
    fun initData() = getVipConfigList(2)

    /** Asks the server which purchase page (H5 or native) this channel uses and keeps it. */
    fun getVipPageType() {
        launch({
            val channel = AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL") ?: ""
            val result = vipRepository.payPageType(channel)
            // Unlike loadPayPageInfo, a missing paymentType leaves the stored value unchanged, and
            // no finish signal is posted.
            if (result is ResState.Success) result.data?.paymentType?.let { VipConfig.saveVipPageType(it) }
        })
    }

    fun getVipProductShellList() {
        launch({
            val pkgName = AppInfoUtils.getPackageName(DqApplication.appContext)
            // Logged-in users get their own list; any non-success answer posts null.
            val result = if (!isLogin()) vipRepository.vipShellList(pkgName)
                         else vipRepository.vipShellListForLogin(pkgName)
            vipShellListLiveData.postValue(if (result is ResState.Success) result.data else null)
        })
    }

    /**
     * Built fresh on each call from the current channel, package and device id; an unknown channel
     * is sent as an empty string.
     */
    private fun goldCalculusBody() = GoldCoinExchangeVipCalculusBodyBean(
        AppInfoUtils.getAppMetaData(DqApplication.appContext, "UMENG_CHANNEL") ?: "", 1,
        AppInfoUtils.getPackageName(DqApplication.appContext), DeviceInfo.getDeviceId(DqApplication.appContext)
    )

    /** What the user's coins buy (amount, days); null hides the exchange entry. */
    fun getGoldExchangeVipInfo() {
        launch({
            val result = vipRepository.goldCoinExchangeVipCalculus(goldCalculusBody())
            // An error answer and a thrown exception both post null.
            goldExchangeVipBeanLiveData.postValue(if (result is ResState.Success) result.data else null)
        }, { goldExchangeVipBeanLiveData.postValue(null) })
    }

    /**
     * Checks the coin exchange: on success the exchange dialog opens with the selected plan's id to
     * exchange for, on failure the server's message is shown.
     */
    fun goldExchangeVip() {
        launch({
            val result = vipRepository.goldCoinExchangeVipCalculus(goldCalculusBody())
            when (result) {
                is ResState.Success -> mExchangeStatusLiveData.postValue(Pair(true, "${selectVipSellInfo?.id ?: 0}"))
                is ResState.Error -> mExchangeStatusLiveData.postValue(Pair(false, result.exception.msg))
                else -> {}
            }
        }, { mExchangeStatusLiveData.postValue(Pair(false, it.msg)) })
    }

    companion object {
        const val TAG = "VipWebViewViewModel"
    }

    // Members called by PremiumPurchaseWebViewActivity (the newer purchase page).

    /** Login from the purchase page: the callback gets the stored user once login succeeded. */
    fun login(activity: FragmentActivity, callback: LoginCallback) =
        loginForVip(activity) { UserStorage.getUser()?.let { callback.callback(it) } }

    /** The operation popup's keep-the-user image, shown once when the user leaves the page. */
    private var changeOfMindDialogUrl: String? = null
    fun setChangeOfMindDialogUrl(url: String?) { changeOfMindDialogUrl = url }
    fun getInitialImageUrl(): String? = changeOfMindDialogUrl
    /**
     * A null or empty URL turns the dialog off; needShowExitDialog gives the same answer.
     */
    fun shouldShowChangeOfMindDialog(): Boolean = !changeOfMindDialogUrl.isNullOrEmpty()
    fun needShowExitDialog(): Boolean = shouldShowChangeOfMindDialog()

    /** Id of the operation popup that opened the page (key of its cached image). */
    private var operationId: String? = null
    fun setOperationId(id: String?) { operationId = id }
    fun getPurchaseId(): String? = operationId

    /** Months of the chosen plan (the operation popup may preselect one). */
    private var selectMonth: Int? = null
    fun setSelectMonth(month: Int?) { selectMonth = month }
    fun getSelectMonth(): Int? = selectMonth

    /**
     * Of these four fields, only planPrice is read in this class, by purchaseParams.
     */
    var upgradeSellInfo: VipSellInfo? = null
    var discountId: Long? = null
    var discountPrice: Int? = null
    var planPrice: String? = null

    /** The formatted price of the chosen plan, shown in the payment channel dialog. */
    fun purchaseParams(): String = planPrice ?: ""

    /** Source of the next order (the upgrade plan sets 4); nothing in the order bodies reads it yet (see NOTES-r11). */
    private var paySource: Int? = null
    fun setPaySource(source: Int?) { paySource = source }

    /** Pay type chosen on the page; the event tells the page to redraw its pay type. */
    var selectedPayType: Int = 0
    val PayTypeLiveEvent = MutableLiveData<Boolean?>()

    val waitPayChannelDialogLiveData = MutableLiveData<Boolean>()
    /** Whether returning from a payment shows the wait-for-channel dialog; nothing in the code says when (see NOTES-r10). */
    fun shouldShowWaitPayChannel(): Boolean = false

    val vipPermissionsLive = MutableLiveData<List<VipPermission>>()
    fun getVipPermissions(): MutableLiveData<List<VipPermission>> = vipPermissionsLive

    /** The premium (type 2) permissions shown at the top of the native page. */
    fun loadVipPermissions() {
        launch({
            // Only a successful, non-null list is posted; on failure observers keep the previous
            // value.
            val result = getVipPermissionsByType(2)
            if (result is ResState.Success) result.data?.let { vipPermissionsLive.postValue(it) }
        })
    }

    /** Back from a payment page: asks the server for the state of the last order placed here. */
    fun queryOrderState(actionTime: Long) {
        // Checks only an order placed through this view model, and is dropped while a poll is
        // already waiting to retry.
        purchaseProductLive.value?.orderId?.let { checkPayOrderStatus(it) }
    }

    fun updateShowEntry(show: Boolean) {
        // Keeps the current isAgent flag (null before anything has loaded) and replaces only the
        // show flag.
        showEntryLive.postValue(ShowEntryAndIsAgentBean(showEntryLive.value?.isAgent, show))
    }
}
