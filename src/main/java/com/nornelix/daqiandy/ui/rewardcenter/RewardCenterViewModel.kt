package com.nornelix.daqiandy.ui.rewardcenter

import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.InviteConfigBean
import com.nornelix.daqiandy.bean.InviteUserCenterConfig

/** The reward centre's data: the invite-and-earn configuration of a channel. */
class RewardCenterViewModel : BaseViewModel() {

    private val repository by lazy { RewardCenterRepository() }

    suspend fun getInviteConfig(channelName: String): ResState<InviteConfigBean> =
        repository.getInviteEarnMoneyConfig(channelName)

    /** The invite entry of the user centre (userCenterEntry; the guest form takes the channel). */
    suspend fun getInviteUserCenterConfig(): ResState<InviteUserCenterConfig> = repository.getInviteUserCenterConfig()

    suspend fun getGuestInviteUserCenterConfig(channelName: String): ResState<InviteUserCenterConfig> =
        repository.getInviteUserCenterConfigGuest(channelName)
}
