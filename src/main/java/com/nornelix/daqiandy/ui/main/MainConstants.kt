package com.nornelix.daqiandy.ui.main

/** Bus key: the user was logged out; the main screen goes to the Mine tab and clears the user. */
const val LOG_OUT_HOME_MINE = "log_out_home_mine"
