/*
 * Fetches page 1 of the following or fans list for a user and posts its rows to [users] for
 * UserFansActivity.
 */
package com.nornelix.daqiandy.ui.personal.fans

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.FansBean
import com.nornelix.daqiandy.requestBody.UserFansBody

/** The first page of the users someone follows (`followedList`) or of their fans (`fansList`). */
class UserFansViewModel : BaseViewModel() {
    private val service by lazy { HttpManager.getInstance().getService(UserService::class.java) }
    val users = MutableLiveData<List<FansBean>>()

    fun load(type: Int, uid: Long) {
        launch({
            val body = UserFansBody(uid.toString(), 1)
            val res = if (type == UserFansActivity.TYPE_FOLLOWING) service.getUserAttentionList(body) else service.getUserFansList(body)
            // A null rows list posts an empty list. A failure posts its message as a toast, or
            // nothing when the message is null.
            if (res.isSuccess()) users.postValue(res.data?.rows.orEmpty()) else res.msg?.let { toastStr.postValue(it) }
        })
    }
}
