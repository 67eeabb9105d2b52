/*
 * Holds one item of a category home feed as a serializable data class extending BaseFilmBean:
 * cover, title, score, episode counts, redirect target, language list and membership fields. The
 * Boolean flags and onlineUsers have defaults; every other constructor field must be passed, even
 * if null. setBaseFilm writes labels, episode counts, timing and track names onto this same object
 * after construction. getCurrentStandardExpireTime then picks which expiry time applies.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable
import com.nornelix.base.utils.LogUtils

data class CategoryHomeContent(
    /**
     * 封面图片
     */
    val coverImage: String?,
    /**
     * 热度
     */
    val heat: Int?,
    /**
     * 视频类型
     */

    val movieType: Int?,
    /**
     * 排序
     */
    val order: Int?,
    /**
     * 添加时间
     */
    val publishTime: Long?,
    /**
     * 跳转Id
     */
    val redirectId: Long?,
    /**
     * 跳转类型
     */
    val redirectType: Int?,
    /**
     * 跳转链接
     */
    val redirectUrl: String?,
    /**
     * 评分
     */
    val score: Float?,
    /**
     * 电影标题
     */
    val title: String?,

    /**
     * 总集数
     */
    val totalNumber: Int?,
    /**
     * 更新集数
     */
    val updateNumber: Int?,
    /**
     * 导播
     */
    var isDirector: Boolean = false,
    /**
     * 是否加入片单
     */
    var isAddLibrary: Boolean = false
,
    /**
     * 是否解锁回放
     */
    var unlockPlayback: Boolean?,
    /**
     * 语言列表
     */
    var languages: List<String>?,
    /**
     * 季说明
     */
    var seasonDescription:String?,
    /**
     * 会员
     */
    var memberLevel :Int?,
    var standardExpireTime : Long?,
    /**
     * 影片简介
     */
    var briefIntroduction: String?,
    var onlineUsers: Long? = null
) : BaseFilmBean(),Serializable{
    /**
     * 获取会员到期时间
     */
    fun getCurrentStandardExpireTime(): Long? {
        // When isNewPHone() is true, standardNewExpireTime wins and standardExpireTime is only the
        // fallback for null; otherwise standardExpireTime is returned unchanged. Each branch logs
        // its choice at verbose level. Example: new phone, standardNewExpireTime null,
        // standardExpireTime 5000, so the result is 5000.
        return if (isNewPHone()) {
            if (standardNewExpireTime == null) {
                LogUtils.logVerbose("getCurrentStandardExpireTime==1111===${this.standardExpireTime}")
                standardExpireTime
            } else {
                LogUtils.logVerbose("getCurrentStandardExpireTime==222===${standardNewExpireTime}")
                standardNewExpireTime
            }
        } else {
            LogUtils.logVerbose("getCurrentStandardExpireTime==333===${this.standardExpireTime}")
            standardExpireTime
        }
    }

    /**
     * Returns this rather than a copy, so the call changes the receiver and can be chained after
     * the constructor; every argument overwrites the current value, null included.
     */
    fun setBaseFilm(
        resolutionLabel: String?,
        audioLabel: String?,
        indiaResolutionLabel: String?,
        lastEpisodeCount: Int?,
        countdownHour: Int?,
        serverTime: Long?,
        previousEpisodeCount: Int?,
        audioNames: List<String>?,
        subtitleNames: List<String>?
    ):CategoryHomeContent{
       this.resolutionLabel = resolutionLabel
       this.audioLabel = audioLabel
       this.indiaResolutionLabel = indiaResolutionLabel
       this.lastEpisodeCount = lastEpisodeCount
       this.countdownHour = countdownHour
       this.serverTime = serverTime
       this.previousEpisodeCount = previousEpisodeCount
       this.audioNames = audioNames
       this.subtitleNames = subtitleNames
       return this
    }
}
