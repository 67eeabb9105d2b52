package com.nornelix.daqiandy.bean

/** A server reply; no caller reads its fields. */
class YouWinRewardCoinsBean
