package com.nornelix.daqiandy.bean

/**
 * Desc：视频分级标签
 */
data class VideoLevelTag(val name : String, val rating : Int = 0, val isLevelTag : Boolean = false)
