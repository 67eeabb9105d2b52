package com.nornelix.daqiandy.app

/**
 * 获取服务器列表 的 所要执行的操作{@link getServerListAndSaveToLocal()} <br/>
 * 不做任何操作
 */
internal suspend fun serverListEmptyTask() {
}
