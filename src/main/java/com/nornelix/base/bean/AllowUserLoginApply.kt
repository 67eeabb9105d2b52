package com.nornelix.base.bean

/** The answer to a login request from another device (push 36's [PushOriginLoginBean]): [allow] 1 lets it in, 0 refuses it. */
data class AllowUserLoginApply(
    var applyId: Long?,
    var uid: Long?,
    var allow: Int
)
