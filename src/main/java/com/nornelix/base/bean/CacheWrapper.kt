package com.nornelix.base.bean

/** A cached value with the local time (ms) it was saved at. */
data class CacheWrapper<T>(
    var data: T?,
    var localTimestamp: Long,
)
