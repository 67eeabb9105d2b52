package com.nornelix.daqiandy.bean

/**
 * A system (helper) message: title, text, images and time; redirectCategory 0x12 marks a film-unlock
 * message whose extendData holds the film as JSON.
 */
data class MessageInfoItemBean(
    var title: String? = null,
    var content: String? = null,
    var images: List<String>? = null,
    var createdTime: Long? = null,
    var redirectCategory: Int? = null,
    var extendData: String? = null,
)
