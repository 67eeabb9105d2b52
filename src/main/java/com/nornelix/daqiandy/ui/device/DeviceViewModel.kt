package com.nornelix.daqiandy.ui.device

import androidx.lifecycle.MutableLiveData
import app.api.FilmApi
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.requestBody.DeleteTvDeviceBody
import com.nornelix.daqiandy.requestBody.DeviceBody
import com.nornelix.daqiandy.requestBody.DeviceListBody

/** The devices the account is logged in on (`device/list`), and signing one of them out. */
class DeviceViewModel : BaseViewModel() {
    private val service by lazy { HttpManager.getInstance().getService(UserService::class.java) }
    private val filmApi by lazy { HttpManager.getInstance().getService(FilmApi::class.java) }

    val devices = MutableLiveData<List<DeviceBean>>()

    /** Posts the device that was removed, after the list is reloaded. */
    val removed = MutableLiveData<DeviceBean>()

    fun loadDevices() {
        launch({
            val res = service.getDeviceList(DeviceListBody())
            if (res.isSuccess()) devices.postValue(res.data.orEmpty()) else res.msg?.let { toastStr.postValue(it) }
        })
    }

    /** A TV (deviceType 6) is removed by its did (`removeTvDevice`), any other device by its deviceId (`removeDevice`). */
    fun removeDevice(device: DeviceBean) {
        launch({
            val res = if (device.deviceType == 6 && device.did != null) {
                filmApi.removeTvDevice(DeleteTvDeviceBody(device.did!!))
            } else {
                service.removeDevice(DeviceBody(device.deviceId))
            }
            if (res?.isSuccess() == true) {
                devices.postValue(devices.value.orEmpty().filter { it != device })
                removed.postValue(device)
            } else {
                res?.msg?.let { toastStr.postValue(it) }
            }
        })
    }
}
