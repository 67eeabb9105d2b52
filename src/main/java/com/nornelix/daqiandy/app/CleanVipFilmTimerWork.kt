/*
 * Deletes stored VIP timer rows that have no episode id and whose standard expiry time has already
 * passed. It scans every row first and collects the matches, then deletes them one by one.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity

/** 删除已过截止时间的电影 VIP 计时记录(剧集记录不处理) */
internal suspend fun cleanVipFilmTimerWork() {
    val dao = AppDatabase.getInstance(DqApplication.getInstance()).vipFilmTimeEntityDao()
    // A null result returns without logging, while an empty list falls through to the "nothing to
    // clear" log.
    val list = dao.getVipFilmTimeEntityList() ?: return
    val deleteList = arrayListOf<VipFilmTimeEntity>()
    for (bean in list) {
        if (bean.episodeId != null) {
            LogUtils.log("cleanVipFilmTimer 排除非电影类型")
            continue
        }
        val localTime = System.currentTimeMillis()
        val standardExpireTime = bean.standardExpireTime
        // The comparison is strict, so a row is kept if it expires exactly now, e.g. expiry 1000
        // at time 1000.
        if (standardExpireTime < localTime) {
            deleteList.add(bean)
        } else {
            LogUtils.log("cleanVipFilmTimer 未到截止时间 ${bean.movieId}")
        }
    }
    if (deleteList.size == 0) {
        LogUtils.log("cleanVipFilmTimer 没有需要清空的时间")
        return
    }
    for (d in deleteList) {
        LogUtils.log("cleanVipFilmTimer 删除成功 bean==$d")
        AppDatabase.getInstance(DqApplication.getInstance()).vipFilmTimeEntityDao()
            .deleteItem(d)
    }
}
