package com.nornelix.daqiandy.bean

/** How many films a user played and how often the home VIP offer was shown for that (see HomePageViewModel.checkVipDialog). */
data class UserVipPlayCountBean(
    var playCount: Int = 0,
    var showDialogCount: Int = 0,
    var isVipUser: Boolean = false
)
