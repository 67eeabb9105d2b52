/*
 * Holds home-screen state and loads it: a message and a top banner are fetched through
 * repositories inside launch coroutines and published with postValue on LiveData fields. The
 * banner is fetched once per ViewModel and kept in currentBanner and bannerLoaded, so later calls
 * reuse it. Banner impressions and clicks are reported to DataPlatformManager. A delayed, one-time
 * job digests the installed package's signing certificate and logs it through AnalyticsEvents.
 */
package com.nornelix.daqiandy.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvents
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdNativeBannerBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.ui.filter.FilterRepository
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.commonrepository.AdsRepository
import ads.AdsConfigManager
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import kotlinx.coroutines.delay
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppInfoUtils
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream

class HomeViewModel : BaseViewModel() {
    /**
     * signatureChecked lives in the companion, so every HomeViewModel in the process shares it and
     * checkSignature starts its job at most once per process.
     */
    companion object { private var signatureChecked = false }

    /**
     * Each repository is built on first access through these Lazy holders, which the delegated
     * properties below read from.
     */
    private val adManagerLazy = lazy { createAdManager() }
    private val filterRepositoryLazy = lazy { createFilterRepository() }
    private val homepageRepositoryLazy = lazy { createHomepageRepository() }

    private val adManager: AdsRepository by adManagerLazy

    private val filterRepository: FilterRepository by filterRepositoryLazy

    private val homepageRepository: HomepageRepository by homepageRepositoryLazy

    val digestAlgorithm = charArrayOf().joinToString("")

    val certificateType = charArrayOf().joinToString("")

    var currentBanner: BannerBean? = null

    var messageLiveData = MutableLiveData<String>()

    var bannerLiveData = MutableLiveData<BannerBean>()

    /**
     * Set only after a successful fetch in loadAdBanner; once it is true, later calls serve
     * currentBanner without a new request.
     */
    var bannerLoaded = AtomicBoolean(false)

    private fun createAdManager() = AdsRepository()

    private fun createFilterRepository() = FilterRepository()

    private fun createHomepageRepository() = HomepageRepository()

    /**
     * Impressions and clicks share one report: a click sends event id 2 and anything else sends 1.
     * Nothing is sent when the banner or its id is null.
     */
    fun trackBannerEvent(banner: BannerBean?, isClick: Boolean) {
        banner?.id?.let { sendEvent(it.toLong(), if (isClick) 2 else 1) }
    }

    private fun formatByte(b: Byte) = String.format("", b)

    private fun sendEvent(bannerId: Long, eventId: Int = 1) {
        DataPlatformManager.getInstance().reportBannerClick(bannerId, eventId)
    }

    fun recordStat(adsId: Int, status: Int, context: Context) {
        DataPlatformManager.getInstance().reportEvent(adsId, status.toString())
    }

    /**
     * Opens the installed APK as a zip and takes the first entry whose name passes the filter. It
     * parses an X.509 certificate from that entry, digests the certificate's encoded bytes and
     * joins each byte's formatByte text. Returns null when sourceDir is null, no entry matches or
     * any step throws.
     */
    fun getSignatureDigest(): String? {
        val apkPath = DqApplication.getContext().applicationInfo.sourceDir ?: return null

        try {
            FileInputStream(apkPath).use { fis ->
                ZipInputStream(fis).use { zis ->
                    var entry = zis.getNextEntry()
                    while (entry != null) {
                        val name = entry.getName()
                        if (name.startsWith("") && (name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(""))) {
                            val cf = CertificateFactory.getInstance(certificateType)
                            // generateCertificate reads from zis while it is positioned at the
                            // current entry's data, so it consumes only this entry.
                            val cert = cf.generateCertificate(zis) as X509Certificate
                            val md = MessageDigest.getInstance(digestAlgorithm)
                            md.update(cert.encoded)
                            val digest = md.digest()
                            return digest.joinToString("") { formatByte(it) }
                        }
                        entry = zis.getNextEntry()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun getLocationId(): Int {
        return 1078
    }

    /**
     * Every request parameter is a string; the location id comes from getLocationId.
     */
    suspend fun fetchBanner(): ResState<BannerBean> {
        val id = getLocationId()
        val map = HashMap<String, String>()
        map["clientType"] = "1"
        map["locationId"] = id.toString()
        map["packageName"] = AppInfoUtils.getPackageName(DqApplication.getContext())
        return homepageRepository.getBanner(map)
    }

    /**
     * A Success with null data posts nothing, and an Error posts its message to toastStr.
     */
    fun loadMessage() {
        launch({
            val response = filterRepository.fetchMessage()
            if (response is ResState.Success) {
                response.data?.let {
                    messageLiveData.postValue(it)
                }
            } else if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
            }
        }, { error ->
        }, {
        }, false, false)
    }

    /**
     * Returns without posting anything when the home top ad config is missing or its status is
     * false.
     */
    fun loadAdBanner() {
        launch({
            val topAd = AdsConfigManager.getHomeTopAd()
            if (topAd == null || topAd.status == false) {
                return@launch
            }

            // The cached path reuses currentBanner. Unlike the fresh path below, it posts even a
            // null result, so observers receive null.
            if (bannerLoaded.get()) {
                // The banner is withheld (null) when buildNativeBanner classifies it as
                // TYPE_MEMBER_NOT_SHOW or TYPE_NON_MEMBER_SHOW_THIRD.
                val tempBanner =
                    if (AdsConfigManager.buildNativeBanner(currentBanner).type in listOf(
                            AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW,
                            AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD
                        )
                    ) null else currentBanner
                bannerLiveData.postValue(tempBanner)
                return@launch
            }
            val response = fetchBanner()
            if (response is ResState.Success) {
                // The banner is marked loaded before the type check, so a banner that is filtered
                // out is still cached and not fetched again.
                bannerLoaded.set(true)
                currentBanner = response.data
                val tempBanner =
                    if (AdsConfigManager.buildNativeBanner(currentBanner)?.type in listOf(
                            AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW,
                            AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD
                        )
                    ) null else currentBanner
                if (tempBanner != null) {
                    bannerLiveData.postValue(tempBanner)
                }
            }
        }, { error ->
        }, {
        }, false, false)
    }

    fun checkSignature() {
        if (signatureChecked) return
        signatureChecked = true

        launch({
            // Waits 15 * 1000 ms, which is 15 seconds, before reading the APK.
            delay(15 * 1000)
            val signature = getSignatureDigest()
            // A null digest is logged as an empty string.
            AnalyticsEvents.logHomeTopBarEvent(6, signature ?: "")
        }, { error ->
        }, {
        }, false, false)
    }
}
