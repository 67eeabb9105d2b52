package com.nornelix.daqiandy.bean

/** One row of a comment reply list; no caller reads its fields. */
class MultiItemCommentItem
