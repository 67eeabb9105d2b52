package com.nornelix.daqiandy.app

/**
 * 请求服务器时间 getSystemTime() 的 所要执行的操作，不做任何操作 <br/>
 *
 */
internal suspend fun systemTimeEmptyTask() {
}
