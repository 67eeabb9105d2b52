package com.nornelix.daqiandy.bean

/** A server reply to a comment photo's upload: the id the comment names the photo by. */
class SportCommentImgBean(var imgId: Long? = null)
