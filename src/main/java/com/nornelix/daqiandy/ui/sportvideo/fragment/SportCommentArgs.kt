/*
 * Groups three constant string keys under one object so callers share the same names.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

/**
 * 赛事详情参数
 */
object SportCommentArgs {

    const val ARG_PARAM1 = "param1"

    const val ARG_PARAM2 = "param2"

    const val ARG_PARAM3 = "param3"


}
