package com.nornelix.daqiandy.bean

/** The channels of one live TV language; the reply is the list itself. */
class LiveTvChannelBean : ArrayList<Channel>()
