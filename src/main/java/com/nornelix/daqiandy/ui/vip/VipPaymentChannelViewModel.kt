/*
 * Fetches the payment channel sheet's data through VipRepository and SettingRepository inside
 * BaseViewModel's launch. Both channel requests send the same body built by body(). A Success
 * result is posted to the matching LiveData; any other result posts nothing, so observers keep
 * their last value. loadPremiumCodeUrl posts nothing and only stores each returned config group
 * through ShareConfigUtil.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.bean.VipPaymentChannelBodyBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.ShareConfigUtil

/** Payment channels and official (redeem code seller) channels of the payment channel sheet. */
class VipPaymentChannelViewModel : BaseViewModel() {

    /**
     * Both repositories are created on first use.
     */
    private val vipRepository by lazy { VipRepository() }
    private val settingRepository by lazy { SettingRepository() }

    private val paymentChannelsLiveData = MutableLiveData<List<VipPaymentChannelBean>?>()
    private val officialChannelsLiveData = MutableLiveData<List<VipRedeemCodeGroupConfigurationBean>?>()

    fun getPaymentChannelsLiveData(): LiveData<List<VipPaymentChannelBean>?> = paymentChannelsLiveData

    fun getOfficialChannelsLiveData(): LiveData<List<VipRedeemCodeGroupConfigurationBean>?> = officialChannelsLiveData

    /**
     * The channel comes from the manifest meta-data UMENG_CHANNEL and becomes an empty string when
     * that entry is missing; the package name comes from the application context.
     */
    private fun body(): VipPaymentChannelBodyBean {
        val context = DqApplication.instance
        return VipPaymentChannelBodyBean(
            channel = AppInfoUtils.getMetaData(context, "UMENG_CHANNEL") ?: "",
            packageName = AppInfoUtils.getPackageName(context)
        )
    }

    fun loadPaymentChannels() {
        launch({
            val result = vipRepository.vipPaymentChannel(body())
            if (result is ResState.Success) paymentChannelsLiveData.postValue(result.data)
        })
    }

    fun loadOfficialChannels() {
        launch({
            val result = vipRepository.vipRedeemCodeGroupConfiguration(body())
            if (result is ResState.Success) officialChannelsLiveData.postValue(result.data)
        })
    }

    /** Reloads the VIP config group, which holds the premium code page address. */
    fun loadPremiumCodeUrl() {
        launch({
            val result = settingRepository.getConfigGroupsList(arrayOf("vip_config"))
            // A null data list saves nothing.
            if (result is ResState.Success) result.data?.forEach { ShareConfigUtil.saveVipConfigInfo(it) }
        })
    }

    /**
     * postValue lets startLoad and endLoad be called from any thread to switch the base loading
     * flag.
     */
    fun startLoad() = loadingLiveData.postValue(true)

    fun endLoad() = loadingLiveData.postValue(false)
}
