package com.nornelix.daqiandy.app

import java.util.concurrent.atomic.AtomicInteger

/**
 * Home preload state shared by the home pages: the banner preload step (0 none, 1 preloaded by
 * the first page, 2 done).
 */
class HomePreloadManager private constructor() {

    private val homeBannerPre = AtomicInteger(0)

    fun getHomeBannerPre(): AtomicInteger = homeBannerPre

    companion object {
        private val sInstance: HomePreloadManager by lazy { HomePreloadManager() }

        fun getInstance(): HomePreloadManager = sInstance
    }
}
