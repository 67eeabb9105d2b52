/*
 * Fetches a titbit video link through the repository and plays it in a HighlightPlayer, optionally
 * attaching resolved addresses for the link's host as request headers. playTitbit fetches the
 * link, calls getIps, then switches to the main thread to either build a new JZDataSource or
 * update the player's current one. getIps resolves only when the link is an .m3u8 playlist, the
 * DNS config is enabled and HostProbe reports the URL unavailable. It then queries two lookup
 * endpoints in an order chosen by dnsType and falls back to the other one on failure. Both lookup
 * methods share answerIndex, so successive calls rotate through the returned answers.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import cn.jzvd.JZDataSource
import com.google.gson.Gson
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.ApiIpBean
import com.nornelix.daqiandy.bean.DnsIpBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.ui.filmdetail.CastRecord
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.config.AppConfig
import analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Inet6Address
import java.net.InetAddress
import kotlin.math.min
import network.HostProbe
import com.nornelix.base.ResState
import com.nornelix.base.utils.LogUtils

class DetailNavHighlightsViewModel : BaseViewModel() {

    /** 延迟创建：首次调用 getVideoApi()/getIpApi() 时才创建，且线程安全、只创建一次 */
    private val videoApiLazy = lazy { createVideoApi() }
    private val ipApiLazy = lazy { createIpApi() }

    /**
     * Shared rotation cursor for getGoogleHostIps and getCloudflareHostIps; it is advanced before
     * use, so the first lookup picks answer 1, not 0, whenever at least two answers exist.
     */
    var answerIndex: Int = 0
    /**
     * Only an explicit false stops playback from starting; null and true both let startVideo run.
     */
    var proxyEnabled: Boolean? = null

    /** 内部使用，保证懒加载线程安全（仅首次求值时加锁） */
    private fun getVideoApi(): FilmDetailRepository = videoApiLazy.value

    /** 内部使用，保证懒加载线程安全（仅首次求值时加锁） */
    private fun getIpApi(): CastRecord = ipApiLazy.value

    private fun createVideoApi(): FilmDetailRepository = FilmDetailRepository()

    private fun createIpApi(): CastRecord = CastRecord()

    /**
     * A null id leaves its key out of the request map rather than sending an empty value.
     */
    suspend fun fetchTitbitVideo(movieId: Long?, titbitId: Long?): ResState<VideoBean> {
        val params = HashMap<String, String>()
        movieId?.let {
            params["movieId"] = it.toString()
        }
        titbitId?.let {
            params["titbitsVideoId"] = it.toString()
        }
        return getVideoApi().getVideoTidbits(params)
    }

    fun playTitbit(
        player: HighlightPlayer,
        movieId: Long?,
        item: MovieResult.TitbitBean,
        position: Long
    ) {
        // Failures of getIps are swallowed below and only reported, so playback still proceeds
        // without the host headers.
        launch({
            val videoResult = fetchTitbitVideo(movieId, item.id)
            if (videoResult is ResState.Success) {
                val link = videoResult.data?.videoUrl
                if (link.isNullOrBlank()) return@launch

                var dnsIpBean: DnsIpBean? = null
                try {
                    // Besides the lookup calls, getIps uses InetAddress.getAllByName, which throws
                    // for an unresolvable host; that exception ends up in this catch.
                    dnsIpBean = getIps(link)
                } catch (_: Exception) {
                    EventTracker.reportPlayDnsError(1)
                }

                withContext(Dispatchers.Main) {
                    // A positive position resumes at that offset; otherwise a fresh start happens
                    // only when screen is not 1, so position <= 0 with screen 1 does nothing.
                    when {
                        position > 0 -> {
                            // With no data source yet, a new one is set up on the current screen
                            // and the seek is queued through seekToInAdvance instead of changeUrl.
                            if (player.jzDataSource == null) {
                                val jzDataSource = JZDataSource(link, item.name)
                                if (dnsIpBean != null) {
                                    jzDataSource.headerMap = hashMapOf(
                                        "url_type_host" to "${dnsIpBean.hostApi}",
                                        "url_type_host_ts" to "${dnsIpBean.tsApi}"
                                    )
                                }
                                player.setUp(jzDataSource, player.screen, JZMediaExo::class.java)
                                player.seekToInAdvance = position
                                if (proxyEnabled != false) {
                                    player.startVideo()
                                }
                            } else {
                                // The existing data source is edited in place: the URL under its
                                // current key is replaced, and headers are replaced only when a
                                // lookup succeeded, so old headers otherwise remain.
                                player.jzDataSource.apply {
                                    title = item.name
                                    urlsMap[currentKey] = link
                                    if (dnsIpBean != null) {
                                        headerMap = hashMapOf(
                                            "url_type_host" to "${dnsIpBean.hostApi}",
                                            "url_type_host_ts" to "${dnsIpBean.tsApi}"
                                        )
                                    }
                                }
                                player.changeUrl(player.jzDataSource, position)
                            }
                        }

                        player.screen != 1 -> {
                            val jzDataSource = JZDataSource(link, item.name)
                            if (dnsIpBean != null) {
                                jzDataSource.headerMap = hashMapOf(
                                    "url_type_host" to "${dnsIpBean.hostApi}",
                                    "url_type_host_ts" to "${dnsIpBean.tsApi}"
                                )
                            }
                            // Always sets up with screen 0, regardless of the player's current
                            // screen value.
                            player.setUp(jzDataSource, 0, JZMediaExo::class.java)
                            if (proxyEnabled != false) {
                                player.startVideo()
                                (player.context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                                    ?.let {
                                        it.adjustStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            100,
                                            0
                                        )

                                    }
                            }
                        }
                    }
                }
            } else if (videoResult is ResState.Error) {
                LogUtils.logDebug("loadProjectTree: ResState.===${videoResult.exception}")
                // The error message is posted rather than set, so this works from a background
                // coroutine.
                toastStr.postValue(videoResult.exception.msg)
            }
        }, {

        }, {})
    }

    /**
     * Returns null for every skip path, such as a non-m3u8 link, disabled or missing DNS config,
     * no host, or a reachable URL. It returns null too when both lookups fail.
     */
    suspend fun getIps(urlStr: String?): DnsIpBean? {
        if (urlStr.isNullOrEmpty() || !urlStr.contains(".m3u8")) {
            LogUtils.v("getIps===1111")
            return null
        }

        val ipEntity = AppConfig.getDnsConfig()
        // An enable value of null does not disable the lookup; only an explicit false does.
        if (ipEntity == null || ipEntity.enable == false) {
            LogUtils.v("getIps===3333")
            return null
        }

        val url = Uri.parse(urlStr)
        val host = url.host
        if (host.isNullOrEmpty()) {
            LogUtils.v("getIps===2222")
            return null
        }

        val urlAvailable = HostProbe.isUrlAvailable(urlStr)
        LogUtils.v("getIps===5555===$urlAvailable")
        // A reachable URL needs no substitute address, so the lookup is skipped and the check
        // result 0 is reported.
        if (urlAvailable) {
            EventTracker.reportPlayUrlCheck(0)
            return null
        }
        EventTracker.reportPlayUrlCheck(1)

        // ts 分片所用的域名
        val tsApi = host.replace("img1", "img")
        // A missing dnsType defaults to 1, which tries getCloudflareHostIps first.
        val dnsType = ipEntity.dnsType ?: 1

        val addresses = InetAddress.getAllByName(host)
        // If any system-resolved address is IPv6, both lookups request AAAA records; otherwise
        // they request A records.
        var iPv6 = false
        val ips = ArrayList<String>()
        for (address in addresses) {
            LogUtils.v("host===ip==${address.hostAddress}")
            ips.add("$host===${address.hostAddress}")
            if (address is Inet6Address) {
                iPv6 = true
            }
        }
        val ipStr = Gson().toJson(ips)
        EventTracker.reportPlayIps(ipStr)

        LogUtils.v("getIps===444==$ipEntity====$dnsType==iPv6===$iPv6")

        // Each branch tries one lookup, reports a DNS error tagged 1 or 2 on failure, then tries
        // the other; null is returned only if both fail.
        return if (dnsType == 1) {
            val result = getCloudflareHostIps(host, tsApi, iPv6)
            if (result != null) {
                LogUtils.v("getIps===google===4444")
                result
            } else {
                LogUtils.v("getIps===google===333")
                EventTracker.reportPlayDnsError(1, 1)
                val googleResult = getGoogleHostIps(host, tsApi, iPv6)
                if (googleResult == null) {
                    LogUtils.v("getIps===google===5555")
                    null
                } else {
                    LogUtils.v("getIps===google===666")
                    googleResult
                }
            }
        } else {
            val googleResult = getGoogleHostIps(host, tsApi, iPv6)
            if (googleResult != null) {
                LogUtils.v("getIps===cf===666")
                googleResult
            } else {
                LogUtils.v("getIps===cf===5555")
                EventTracker.reportPlayDnsError(1, 2)
                val result = getCloudflareHostIps(host, tsApi, iPv6)
                if (result == null) {
                    LogUtils.v("getIps===cf===333")
                    null
                } else {
                    LogUtils.v("getIps===cf===4444")
                    result
                }
            }
        }
    }

    /**
     * Queries by path-style type argument; used by getGoogleHostIps.
     */
    private suspend fun requestIpInfo(host: String, supportIpv6: Boolean): ApiIpBean? {
        val type = if (supportIpv6) "AAAA" else "A"
        return getIpApi().queryDnsByType(host, type)
    }

    /**
     * Sends name and type as query parameters; used by getCloudflareHostIps.
     */
    private suspend fun requestIpByName(host: String, supportIpv6: Boolean): ApiIpBean? {
        val params = HashMap<String, String>().apply { put("name", host) }
        if (supportIpv6) {
            params["type"] = "AAAA"
        } else {
            params["type"] = "A"
        }
        return getIpApi().queryDnsByParams(params)
    }

    /**
     * Looks up both the main host and the segment host and returns an answer pair only when both
     * responses exist, report Status 0 and have non-empty Answer lists.
     */
    suspend fun getGoogleHostIps(
        host: String,
        tsApi: String,
        supportsIpv6: Boolean
    ): DnsIpBean? {
        val ipV4Bean = requestIpInfo(host, supportsIpv6)
        val ipV4TsBean = requestIpInfo(tsApi, supportsIpv6)
        if (ipV4Bean == null || ipV4TsBean == null) {
            LogUtils.v("ip===getGoogleHostIps===111")
            return null
        }

        if (ipV4Bean.Status != 0 || ipV4TsBean.Status != 0) {
            LogUtils.v("ip===getGoogleHostIps===111")
            return null
        }

        val answerList = ipV4Bean.Answer
        val tsAnswerList = ipV4TsBean.Answer
        if (answerList == null || tsAnswerList == null) {
            return null
        }
        if (answerList.isEmpty() || tsAnswerList.isEmpty()) {
            return null
        }
        // Taking the shorter list keeps the shared index valid for both lists; e.g. 3 and 2
        // answers give sizeCount 2.
        val sizeCount = min(answerList.size, tsAnswerList.size)
        if (sizeCount == 0) {
            return null
        }
        // Modulo keeps the index in range even if a previous call left a larger value, e.g.
        // answerIndex 4 with sizeCount 2 gives (4+1)%2 = 1.
        answerIndex = (answerIndex + 1) % sizeCount
        val answer = answerList[answerIndex]
        val answerTs = tsAnswerList[answerIndex]
        EventTracker.reportPlayVideoDnsIp(sizeCount, answerIndex, answer, answerTs)
        // Either data field may be null here; the caller then writes the string "null" into the
        // header values.
        return DnsIpBean(answer?.data, answerTs?.data)
    }

    /**
     * Same validation and index rotation as getGoogleHostIps, but through the parameter-based
     * lookup.
     */
    suspend fun getCloudflareHostIps(host: String, tsApi: String, supportsIpv6: Boolean): DnsIpBean? {
        val ipV4Bean = requestIpByName(host, supportsIpv6)
        val ipV4TsBean = requestIpByName(tsApi, supportsIpv6)

        if (ipV4Bean == null || ipV4TsBean == null) {
            return null
        }
        if (ipV4Bean.Status != 0 || ipV4TsBean.Status != 0) {
            return null
        }

        val answerList = ipV4Bean.Answer
        val tsAnswerList = ipV4TsBean.Answer
        if (answerList == null || tsAnswerList == null) return null
        if (answerList.isEmpty() || tsAnswerList.isEmpty()) return null

        val sizeCount = min(answerList.size, tsAnswerList.size)
        if (sizeCount == 0) return null

        //顺序依次取一个，然后将结果返回
        answerIndex = (answerIndex + 1) % (sizeCount)
        val answer = answerList[answerIndex]
        val answerTs = tsAnswerList[answerIndex]
        EventTracker.reportPlayVideoDnsIp(sizeCount, answerIndex, answer, answerTs)
        return DnsIpBean(answer?.data, answerTs?.data)
    }
}
