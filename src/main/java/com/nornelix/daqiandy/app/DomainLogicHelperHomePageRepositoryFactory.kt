package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.ui.homepage.HomepageRepository

/**
 * 主页仓库工厂
 */
internal val homePageRepositoryFactory: () -> HomepageRepository = { HomepageRepository() }
