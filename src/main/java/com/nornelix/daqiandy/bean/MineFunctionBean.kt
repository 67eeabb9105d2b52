package com.nornelix.daqiandy.bean

/** One entry of the "mine" page's function list: its label and icon resource. */
data class MineFunctionBean(
    val name: String?,
    val icon: Int
)
