package com.nornelix.daqiandy.enum_

/** Keys of the refresh / load-more result maps the list screens observe. */
enum class RefreshAndMore {
    STATE_REFRESH,
    STATE_MORE,
}
