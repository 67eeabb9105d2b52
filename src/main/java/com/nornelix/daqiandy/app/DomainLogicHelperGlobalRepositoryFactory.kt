package com.nornelix.daqiandy.app

import com.nornelix.base.bean.GlobalRepository

// region 请求仓库

/**
 * 全局请求仓库工厂,用于创建全局仓库
 */
internal val globalRepositoryFactory: () -> GlobalRepository = { GlobalRepository() }
// endregion
