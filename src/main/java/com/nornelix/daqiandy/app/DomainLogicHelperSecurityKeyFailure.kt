package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException

/**
 * 获取securityKey 的 所要执行的操作（失败的BIZ），不做任何操作 <br/>
 *
 */
internal suspend fun securityKeyFailure(e: HandleException) {
}
