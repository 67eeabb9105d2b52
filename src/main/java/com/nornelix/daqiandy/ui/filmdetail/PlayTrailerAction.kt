/*
 * Points the film-detail player at a trailer URL, either by sending it to a cast screen or by
 * loading it into the local player through the view model. keepPlayerState and whether the player
 * already holds a JZDataSource choose between three local cases. These are a fresh setup at screen
 * 0, a fresh setup that resumes at seekPosition, or an in-place URL swap handed to
 * switchTrailerSource. When a source is built or updated, DnsIpBean host values become request
 * headers if present, and subtitle and ad selection are cleared.
 */
package com.nornelix.daqiandy.ui.filmdetail

import cn.jzvd.JZDataSource
import com.nornelix.daqiandy.bean.DnsIpBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.base.utils.LogUtils

class PlayTrailerAction(
    private val viewModel: FilmDetailViewModel,
    private val url: String,
    private val movie: MovieResult.MovieBean,
    private val keepPlayerState: Boolean,
    private val titbit: MovieResult.TitbitBean,
    private val dnsIp: DnsIpBean?,
    private val seekPosition: Long
) {
    suspend operator fun invoke() {
        // Cast takes priority: only the URL and movie title go to the cast target, and none of the
        // local player, subtitle or ad state below is touched.
        if (viewModel.getDetailPlayer().isCastScreen()) {
            viewModel.playOnCastScreen(url, movie.title)
        } else {
            // keepPlayerState false means a different trailer is being loaded, so the paused flag
            // is set and the vip live data is posted true before any setup.
            if (!keepPlayerState) {
                // 如果是新视频
                viewModel.setPaused2(true)
                viewModel.getVipLiveData3().postValue(true)

                // When screen equals 1, this branch stops after the two calls above: no source is
                // built, and subtitle and ad selection keep their old values.
                if (viewModel.getDetailPlayer().screen != 1) {
                    val jzDataSource = JZDataSource(url, viewModel.getTitbitTitle(titbit))
                    // A null dnsIp leaves headerMap as JZDataSource created it; otherwise hostApi
                    // and tsApi are stored as strings under two fixed keys, and a null field
                    // becomes the text "null" through the string template.
                    dnsIp?.let {
                        val header = HashMap<String, String>()
                        header["url_type_host"] = "${it.hostApi}"
                        header["url_type_host_ts"] = "${it.tsApi}"
                        jzDataSource.headerMap = header
                    }
                    // Sets up with screen 0 and JZMediaExo as the media engine; no seek position
                    // is set, so this path ignores seekPosition.
                    viewModel.getDetailPlayer().setUp(jzDataSource, 0, JZMediaExo::class.java)

                    // 重置选中的字幕ID和广告
                    viewModel.setSubtitleSelectedId(null)
                    viewModel.setAdShown(null)

                    // getAutoPlayState is compared with false rather than tested for true, so a
                    // null state counts as autoplay: null or true enter the block, and only false
                    // skips it.
                    if (viewModel.getAutoPlayState() != false) {
                        // A true result from showWifiDialogIfNeeded blocks the start, and
                        // startVideo also needs isNetworkConnected; onTrailerPlayStarted below
                        // still runs in every autoplay case, even when nothing was started.
                        if (!viewModel.getDetailPlayer().showWifiDialogIfNeeded()) {
                            LogUtils.logVerbose("netState===getTrailerPlayUrl===" + viewModel.isNetworkConnected())
                            if (viewModel.isNetworkConnected()) {
                                viewModel.getDetailPlayer().startVideo()
                            }
                        }
                        viewModel.onTrailerPlayStarted()
                    }
                }
            } else {
                // 检查JZDataSource是否存在
                val jzDataSource = viewModel.getDetailPlayer().jzDataSource
                // Keep-state path with no source yet: a source is built as in the fresh path, but
                // the player's current screen value is kept instead of 0.
                if (jzDataSource == null) {
                    val newJzDataSource = JZDataSource(url, viewModel.getTitbitTitle(titbit))
                    dnsIp?.let {
                        val header = HashMap<String, String>()
                        header["url_type_host"] = "${it.hostApi}"
                        header["url_type_host_ts"] = "${it.tsApi}"
                        newJzDataSource.headerMap = header
                    }
                    viewModel.getDetailPlayer().setUp(newJzDataSource, viewModel.getDetailPlayer().screen, JZMediaExo::class.java)
                    // Set after setUp and before startVideo, so playback begins at seekPosition
                    // rather than from the start.
                    viewModel.getDetailPlayer().seekToInAdvance = seekPosition
                    // Same null-as-autoplay check, but here no wifi dialog or network test runs
                    // before startVideo.
                    if (viewModel.getAutoPlayState() != false) {
                        viewModel.getDetailPlayer().startVideo()
                        viewModel.onTrailerPlayStarted()
                    }
                } else {
                    // 更新现有的JZDataSource
                    jzDataSource.title = viewModel.getTitbitTitle(titbit)
                    // Only the URL under the source's current key is replaced; other entries in
                    // urlsMap stay as they were.
                    val currentKey = jzDataSource.getCurrentKey()
                    jzDataSource.urlsMap[currentKey] = url
                    dnsIp?.let {
                        val header = HashMap<String, String>()
                        header["url_type_host"] = "${it.hostApi}"
                        header["url_type_host_ts"] = "${it.tsApi}"
                        // Headers are replaced only when dnsIp is present; a null dnsIp keeps
                        // whatever headerMap the existing source already carried.
                        jzDataSource.headerMap = header
                    }
                    // The mutated source and seekPosition go to the view model, which performs the
                    // switch instead of setUp being called here.
                    viewModel.switchTrailerSource(jzDataSource, seekPosition)
                }

                // 重置选中的字幕ID和广告
                viewModel.setSubtitleSelectedId(null)
                // Runs for both keep-state sub-branches, after the source has been set up or
                // updated.
                viewModel.setAdShown(null)
            }
        }
    }
}
