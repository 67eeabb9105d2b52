/*
 * Wraps one short-video item with its censor status, movie, user and video info, and a position
 * that defaults to -1. copyData flattens these into the base module's temporary beans inside a
 * ShortVideoTempBean. sourceType maps the censor status to the player's source type.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.base.bean.ShortVideoTempBean
import com.nornelix.base.bean.ShortVideoUserTemp
import com.nornelix.base.bean.VideoInfoTemp
import com.nornelix.daqiandy.widgets.aliyun.VideoSourceType

data class VideoDataBean(
    var censorStatus: String? = null,
    var movieInfo: MovieInfo?,
    var user: User?,
    var videoInfo: VideoInfo?,
    var position: Int = -1
) {

    /**
     * The movie part stays null when movieInfo is null. The user and video temp objects are always
     * built, with null fields when user or videoInfo is missing.
     */
    fun copyData(): ShortVideoTempBean {
        var data: SearchKeyWord? = null
        movieInfo?.let {
            data = SearchKeyWord(
                countries = it.mcountries,
                id = it.mid,
                publishTime = it.mpublishTime?.toLong(),
                tags = it.mtags,
                title = it.mtitle,
                coverHorizontalImage = it.coverHorizontalImage,
                coverVerticalImage = it.coverVerticalImage,
                score = it.score,
                briefIntroduction = null, movieType = null, unlockPlayback = null, languages = null, seasonDescription = null,
                memberLevel = null, standardExpireTime = null, resolutionLabel = null, audioLabel = null, heat = null
            )
        }

        val userData = ShortVideoUserTemp(
            nickName = user?.nickName,
            uid = user?.uid,
            userImg = user?.userImg,
            watched = user?.watched
        )
        val videoInfoData = VideoInfoTemp(
            desc = videoInfo?.desc,
            isLike = videoInfo?.isLike ?: 0,
            commentCount = videoInfo?.commentCount,
            likes = videoInfo?.likes,
            shareCount = videoInfo?.shareCount,
            vid = videoInfo?.vid,
            videoUrl = videoInfo?.videoUrl,
            coverUrl = videoInfo?.coverUrl
        )
        return ShortVideoTempBean(null, movieInfo = data, user = userData, videoInfo = videoInfoData)
    }

    val sourceType: VideoSourceType
        get() = if (STATUS_CENSOR_SUCCESS == censorStatus)
            VideoSourceType.TYPE_STS

        else
            VideoSourceType.TYPE_ERROR_NOT_SHOW


    companion object {
        const val STATUS_CENSOR_SUCCESS = "success"
    }
}
