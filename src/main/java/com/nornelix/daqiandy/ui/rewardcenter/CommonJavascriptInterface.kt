/*
 * Exposes methods that page JavaScript can call through the WebView bridge, letting web pages read
 * app, device and user data and ask the app to act. Queries read shared sources directly: the
 * application instance for package, version and channel, the stored user for token and id, device
 * info, the advertising id client and server config for the invite domain. Sharing, navigation and
 * task hooks are empty and open, so a subclass must supply their behaviour. Only opening the
 * system browser is implemented here, and no state is kept beyond the given context.
 */
package com.nornelix.daqiandy.ui.rewardcenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.config.ServerConfig
import app.storage.UserStorage

/**
 * mContext is used to start activities and to read the device and advertising ids, while the
 * package, version and channel queries use DqApplication.getInstance() instead.
 */
open class CommonJavascriptInterface(private val mContext: Context) {

    /**
     * Empty default: a page calling this or any other empty hook below gets a no-op unless a
     * subclass overrides it.
     */
    @JavascriptInterface
    open fun copy(value: String) {

    }

    @JavascriptInterface
    open fun isAndroidApp() {

    }

    @JavascriptInterface
    open fun back() {

    }

    @JavascriptInterface
    open fun share(url: String) {

    }

    @JavascriptInterface
    open fun shareCopy(data: String) {

    }

    @JavascriptInterface
    open fun shareTelegrams(data: String) {

    }

    @JavascriptInterface
    open fun shareFacebook(data: String) {

    }

    @JavascriptInterface
    open fun shareTwitter(data: String) {

    }

    @JavascriptInterface
    open fun shareMSM(data: String) {

    }

    @JavascriptInterface
    open fun shareWhatsApp(data: String) {

    }

    @JavascriptInterface
    open fun shareInstagramApp(data: String) {

    }

    @JavascriptInterface
    open fun openSystemBrowser(url: String) {
        LogUtils.debug("openBrowser===" + "${url}")
        // Uri.parse does not validate, so any string becomes a URI and the ACTION_VIEW intent goes
        // to whichever app handles it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // Only ActivityNotFoundException is caught, so a URL no app can open is just logged,
            // and other failures propagate to the bridge caller.
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.debug("openBrowser no handler===" + "${url}")
        }
    }

    @JavascriptInterface
    open fun openWebView(bean: String) {

    }

    @JavascriptInterface
    open fun openFullWebview(url: String) {

    }

    @JavascriptInterface
    fun getPackageName(): String? {
        return AppInfoUtils.getPackageName(DqApplication.getInstance())
    }

    @JavascriptInterface
    open fun getDeviceId(): String {
        return DeviceInfo.getDeviceId(mContext)
    }

    @JavascriptInterface
    open fun getToken(): String? {
        return UserStorage.getUser()?.token
    }

    @JavascriptInterface
    open fun getUserId(): Long? {
        return UserStorage.getUser()?.uid
    }

    @JavascriptInterface
    open fun getUserIdStr(): String? {
        // Yields "null" when no user is logged in
        val uid = UserStorage.getUser()?.uid.toString()

        LogUtils.debug("uid====${uid}")
        return uid;
    }

    @JavascriptInterface
    open fun getGaid(): String {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            // getAdvertisingIdInfo blocks and throws on the main thread; bridge calls arrive on a
            // WebView background thread, and any failure, such as missing Play services, falls
            // through to the empty string.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
            // A null id is also returned as the empty string.
            return adInfo.id ?: ""
        } catch (e: Exception) {
            LogUtils.debug("AdvertisingIdClient====1111")
        }

        return ""
    }

    @JavascriptInterface
    open fun getAppVersionCode(): Int {
        return AppInfoUtils.getVersionCode(DqApplication.getInstance())
    }

    @JavascriptInterface
    open fun getAppVersionName(): String {
        return AppInfoUtils.getVersionName(DqApplication.getInstance())
    }

    @JavascriptInterface
    fun getChannelName(): String? {
        return AppInfoUtils.getChannelName(DqApplication.getInstance())
    }

    @JavascriptInterface
    open fun getInviteDomain(): String {
        // Built fresh on each call from the currently configured server domain.
        val inviteDomain = ServerConfig.domain.createInviteDomain()
        LogUtils.info("h5方法：getInviteDomain= $inviteDomain")
        return inviteDomain
    }

    @JavascriptInterface
    open fun pushMessage(taskId: String) {

    }

    @JavascriptInterface
    open fun openVideo(videoId: Long) {

    }

    @JavascriptInterface
    open fun supplementProfile(taskId: String) {

    }

    @JavascriptInterface
    open fun watchVideo(taskId: String) {

    }

    @JavascriptInterface
    open fun rateVideo(taskId: String) {

    }

    @JavascriptInterface
    open fun rewardedVideoAds() {

    }
}
