package com.nornelix.daqiandy.ui.device

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.requestBody.DeviceListBody

/** The devices the account is logged in on (`device/list`). */
class DeviceViewModel : BaseViewModel() {
    private val service by lazy { HttpManager.getInstance().getService(UserService::class.java) }

    val devices = MutableLiveData<List<DeviceBean>>()

    fun loadDevices() {
        launch({
            val res = service.getDeviceList(DeviceListBody())
            if (res.isSuccess()) devices.postValue(res.data.orEmpty()) else res.msg?.let { toastStr.postValue(it) }
        })
    }
}
