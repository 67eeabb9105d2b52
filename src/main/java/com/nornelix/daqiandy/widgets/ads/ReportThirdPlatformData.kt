/*
 * Sends whether the stored user has opened VIP to the InMobi SDK as the publisher signal "iap".
 * Only TYPE_TOPON triggers this, and it happens only when a user is stored and the SDK is already
 * initialized.
 */
package com.nornelix.daqiandy.widgets.ads

import app.storage.UserStorage
import com.inmobi.sdk.InMobiSdk
import kotlin.LazyThreadSafetyMode
import com.nornelix.base.utils.LogUtils

/**
 * 第三方平台会员购买数据上报
 */
class ReportThirdPlatformData private constructor() {

    private fun reportRewardTopOn() {
        // With no stored user, nothing is reported.
        val user = UserStorage.getUser() ?: run {
            LogUtils.logVerbose("reportRewardTopOn===111")
            return
        }
        // hasOpenedVip == true maps null to false, so the signal is always a plain Boolean.
        val data = mapOf("iap" to (user.hasOpenedVip == true))
        LogUtils.logVerbose("reportRewardTopOn===333===${InMobiSdk.isSDKInitialized()}===$data")
        // If the SDK is not yet initialized, the signal is dropped rather than kept for later.
        if (InMobiSdk.isSDKInitialized()){
            InMobiSdk.PublisherSignals.putPublisherSignals(data)
        }
    }

    /**
     * Every type other than TYPE_TOPON is accepted and ignored.
     */
    fun reportReward(type: Int) {
        when (type) {
            TYPE_TOPON -> reportRewardTopOn()
        }
    }

    companion object {
        /**
         * topon
         */
        const val TYPE_TOPON = 0

        /**
         * max
         */
        const val TYPE_MAX = 1

        /**
         * admob
         */
        const val TYPE_ADMOB = 2

        val instance: ReportThirdPlatformData by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ReportThirdPlatformData()
        }
    }
}
