package com.nornelix.daqiandy.ui.recommend

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository

/** Loads the recommended short videos for this device. */
class RecommendViewModel : BaseViewModel() {
    val recommendLiveData = MutableLiveData<List<VideoDataBean>>()
    private val shortVideoRepository by lazy { ShortVideoRepository() }

    fun loadRecommend() {
        launch({
            val params = HashMap<String, String>()
            params["deviceId"] = PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId()
            params["size"] = "10"
            params["clientType"] = "1"
            params["packageName"] = AppInfoUtils.getPackageName(BaseApplication.getAppContext())
            params["mode"] = User.getUserPrivacyLockStatus().toString()
            val result = shortVideoRepository.shortVideoRecommend(params)
            if (result is ResState.Success) recommendLiveData.postValue(result.data.orEmpty())
        }, showErrorToast = true)
    }
}
