/*
 * Pairs a position and an Int state with an optional SportVideo list, which is null by default.
 */
package com.nornelix.daqiandy.bean

data class GroupItemLoadMore(var position: Int, var list: List<SportVideo>? = null, var state: Int)
