package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.ui.homepage.HomePageRepository

/**
 * 主页仓库工厂
 */
internal val homePageRepositoryFactory: () -> HomePageRepository = { HomePageRepository() }
