package com.nornelix.daqiandy.ui.rewardcenter

import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.InviteConfigBean

/** The reward centre's data: the invite-and-earn configuration of a channel. */
class RewardCenterViewModel : BaseViewModel() {

    private val repository by lazy { RewardCenterRepository() }

    suspend fun getInviteConfig(channelName: String): ResState<InviteConfigBean> =
        repository.getInviteEarnMoneyConfig(channelName)
}
