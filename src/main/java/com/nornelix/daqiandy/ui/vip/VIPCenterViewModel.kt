/*
 * Loads two things through VipRepository and posts them to LiveData for the VIP centre. Member
 * info is loaded only for a logged-in user, and the full benefit list for anyone.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.VipInfo
import com.nornelix.daqiandy.bean.VipPermission

/** The user's membership and the benefits of the VIP levels. */
class VIPCenterViewModel : BaseViewModel() {

    private val vipRepository = VipRepository()

    val vipInfoLiveData = MutableLiveData<VipInfo>()

    val permissionsLiveData = MutableLiveData<List<VipPermission>>()

    fun loadMemberInfo() {
        if (!isLogin()) return
        launch({
            val result = vipRepository.getMemberInfo()
            if (result is ResState.Success) {
                // A failed call or null member info posts nothing, so the screen keeps its last
                // value.
                result.data?.let { vipInfoLiveData.postValue(it) }
            }
        })
    }

    fun loadPermissions() {
        launch({
            val result = vipRepository.getVipPremiumPermissionListAll()
            if (result is ResState.Success) {
                // A success with no data posts an empty list rather than skipping, which clears
                // the benefits shown.
                permissionsLiveData.postValue(result.data ?: emptyList())
            }
        }, showLoading = true, showErrorToast = true)
    }
}
