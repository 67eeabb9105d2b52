package com.nornelix.daqiandy.bean

/** A help-center question and its answer; isExpand tells whether the answer shows. */
data class VipHelpBean(
    var title: String,
    var content: String,
    var isExpand: Boolean = false,
)
