/*
 * Groups two constant string keys under one object for shared use.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

/**
 * 赛事详情参数
 */
object SportVideoArgs {
    const val ARG_PARAM1 = "param1"
    const val ARG_PARAM2 = "param2"
}
