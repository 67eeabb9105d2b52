package com.nornelix.daqiandy.bean

/** One row of a short video's comment page; no caller reads its fields. */
class ShortVideoComment
