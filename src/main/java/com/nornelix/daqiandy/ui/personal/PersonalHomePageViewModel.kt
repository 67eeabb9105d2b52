package com.nornelix.daqiandy.ui.personal

import androidx.fragment.app.FragmentActivity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.ui.personal.fans.UserFansActivity
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.ui.mine.MineRepository

/**
 * A user's personal page: the user's profile and counts, the follow state and follow / unfollow.
 * [type] 0 is another user's page, any other value the logged-in user's own page.
 */
class PersonalHomePageViewModel : BaseViewModel() {
    private val repository by lazy { PersonalHomePageRepository() }
    private val mineRepository by lazy { MineRepository() }

    var type = 0
    private var uid = 0L

    /** Set when the profile was just updated locally; the next user detail leaves the avatar alone. */
    var updateMsg = false

    val personalInfo = MutableLiveData<PersonalInfoBean>()
    val userDetailMsgLiveData = MutableLiveData<UserDetailMsgBean>()

    /** The follow state after a follow / unfollow: 1 followed, 0 not. */
    val attentionInfo = MutableLiveData<Int>()

    /** Loads [uid]'s profile; on the own page also the logged-in user's detail. */
    fun getPersonalMsg(uid: Long) {
        this.uid = uid
        launch({
            val res = if (isLogin()) {
                repository.queryPersonalInfo(PersonalInfoBody(uid))
            } else {
                repository.queryNotLoginPersonalInfo(uid)
            }
            if (res is ResState.Success) {
                res.data?.let { personalInfo.postValue(it) }
            }
            if (type != 0 && isLogin()) {
                val detail = mineRepository.getUserProfile()
                if (detail is ResState.Success) detail.data?.let { userDetailMsgLiveData.postValue(it) }
            }
        })
    }

    /** Follows the user, or unfollows when already followed; a guest is asked to log in first. */
    fun setAttention(activity: FragmentActivity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(activity)
            return
        }
        val followed = (attentionInfo.value ?: personalInfo.value?.isAttentions) == 1
        val status = if (followed) 0 else 1
        launch({
            val res = repository.setPersonalAttention(PersonalAttentionBody(uid.toString(), status))
            if (res is ResState.Success) {
                attentionInfo.postValue(status)
            } else if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
            }
        })
    }

    /** The list of users [uid] follows. */
    fun openAttention(context: Context, uid: Long) {
        UserFansActivity.open(context, UserFansActivity.TYPE_FOLLOWING, uid)
    }

    /** The list of [uid]'s fans. */
    fun openFans(context: Context, uid: Long) {
        UserFansActivity.open(context, UserFansActivity.TYPE_FANS, uid)
    }
}
