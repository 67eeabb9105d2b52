package com.nornelix.daqiandy.bean

/** Answer of the YoWin reward report (film-api yowin give-coins); callers read no field of it. */
class YouWinRewardCoinsBean
