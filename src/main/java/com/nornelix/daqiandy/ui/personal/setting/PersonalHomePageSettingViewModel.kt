/*
 * Reads the privacy settings from the user profile into secrecyConfig and saves each switch change
 * with its own request, reporting failures through toastStr.
 */
package com.nornelix.daqiandy.ui.personal.setting

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.UserSecrecyConfig
import com.nornelix.daqiandy.requestBody.PersonalSettingBody
import com.nornelix.daqiandy.ui.mine.MineRepository

/** The logged-in user's choices of what others see on the personal page. */
class PersonalHomePageSettingViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }

    val secrecyConfig = MutableLiveData<UserSecrecyConfig?>()

    fun loadConfig() {
        launch({
            val res = repository.getUserProfile()
            // A profile without a userSecrecyConfig posts null.
            if (res is ResState.Success) secrecyConfig.postValue(res.data?.userSecrecyConfig)
            else if (res is ResState.Error) toastStr.postValue(res.exception.msg)
        })
    }

    /** [part] 0 watch history, 1 liked films, 2 library; [visible] whether others may see it. */
    fun setVisible(part: Int, visible: Boolean) {
        launch({
            // The body carries 1 for visible and 0 for hidden.
            val body = PersonalSettingBody(if (visible) 1 else 0)
            // Any part other than 0 or 1 goes to the library setting.
            val res = when (part) {
                0 -> repository.setPersonalSettingHistory(body)
                1 -> repository.setPersonalSettingLike(body)
                else -> repository.setPersonalSettingLib(body)
            }
            // Success posts nothing; the switch already shows the new state.
            if (res is ResState.Error) toastStr.postValue(res.exception.msg)
        })
    }
}
