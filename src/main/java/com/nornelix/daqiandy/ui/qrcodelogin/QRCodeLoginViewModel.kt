package com.nornelix.daqiandy.ui.qrcodelogin

import android.app.Activity
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.requestBody.TvQrLoginBody
import com.nornelix.daqiandy.requestBody.TvQrLoginStateBody

/** Logs a TV in with the signed-in account from the QR code it shows: check the code, confirm it, then the success page. */
class QRCodeLoginViewModel : BaseViewModel() {
    private val repository by lazy { QRCodeLoginRepository() }

    fun loginTv(activity: Activity, qrContent: String) {
        launch({
            when (val scanned = repository.getTvQrLoginBody(TvQrLoginBody(qrContent))) {
                is ResState.Success -> {
                    val key = scanned.data ?: qrContent
                    when (val confirmed = repository.saveTvQrLoginState(TvQrLoginStateBody(key, 1))) {
                        is ResState.Success -> activity.runOnUiThread { QRCodeSuccessActivity.start(activity) }
                        is ResState.Error -> toastStr.postValue(confirmed.exception.msg)
                    }
                }
                is ResState.Error -> toastStr.postValue(scanned.exception.msg)
            }
        })
    }
}
