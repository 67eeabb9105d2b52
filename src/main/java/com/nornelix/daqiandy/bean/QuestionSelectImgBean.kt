package com.nornelix.daqiandy.bean

/** A feedback image slot: type 0 is the add button, type 1 a picked image at url. */
data class QuestionSelectImgBean(
    var type: Int,
    var url: String? = null,
)
