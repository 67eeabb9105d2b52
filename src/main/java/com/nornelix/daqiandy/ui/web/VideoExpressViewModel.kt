/*
 * Fetches share configuration entries and records video shares through a SettingRepository that is
 * created lazily on first use. loadShortShareList requests a single page of up to 30 "short_share"
 * entries and stores each one through ShareConfigUtil. On an error it logs the exception and posts
 * its message to toastStr. shareVideo sends the video id and does not read the reply.
 */
package com.nornelix.daqiandy.ui.web

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.ShareConfigUtil
import com.nornelix.base.ResState
import com.nornelix.base.utils.LogUtils
import java.util.HashMap

class VideoExpressViewModel : BaseViewModel() {
    /**
     * The repository is built only when service is first read.
     */
    private val serviceLazy = lazy { SettingRepository() }
    private val service get() = serviceLazy.value

    var configItemLiveData: MutableLiveData<ConfigItem> = MutableLiveData()

    //加载短视频分享配置列表并缓存每一项
    fun loadShortShareList() {
        launch({
            val params = HashMap<String, String>()
            params["group"] = "short_share"
            params["page"] = "1"
            params["size"] = "30"
            val res = service.getConfigList(params)
            if (res is ResState.Success) {
                val body = res.data
                // A null body or null rows list skips saving without an error.
                body?.rows?.forEach {
                    ShareConfigUtil.saveConfigInfo(it)
                }
            } else if (res is ResState.Error) {
                LogUtils.debug("ResState.===${res.exception}")
                toastStr.postValue(res.exception.msg)
            }
        }, { _ ->

        }, {

        }, false)
    }

    fun shareVideo(id: Long) {
        launch({
            val body = VideoExpressShareBody(id = id)
            // The response is discarded, so callers get no result from this call.
            service.saveVideoExpressShare(body)
        }, { _ ->

        }, {

        }, false, false)
    }
}
