package com.nornelix.daqiandy.app

/**
 * 预加载主页首屏数据 的 所要执行的操作{@link getHomePageData()} <br/>
 * 不做任何操作
 */
internal suspend fun homePageDataEmptyTask() {
}
