package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException

/**
 * 语言列表拉取 的 所要执行的操作（失败的 BIZ），不做任何操作 <br/>
 *
 * @param e 异常内容
 */
internal suspend fun languageListFailure(e: HandleException) {
}
