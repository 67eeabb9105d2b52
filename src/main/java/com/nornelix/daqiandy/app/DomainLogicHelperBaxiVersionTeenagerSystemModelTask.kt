package com.nornelix.daqiandy.app

/**
 * 版本请求后青少年模式检查的回调，不做任何操作
 */
internal suspend fun baxiVersionTeenagerSystemModelTask() {
}
