/*
 * Models a movie detail response as nested data classes: a MovieBean holds seasons, episodes, cast
 * and tags, and each EpisodeBean holds audio tracks, subtitles and video renditions. Most classes
 * implement both Serializable and Parcelable so they can be passed between Android components. The
 * mutable fields such as isSelected, state and downloadPosition carry selection and download state
 * alongside the server data. Download availability is resolved per episode by first matching a
 * language track, then matching a resolution among that track's own videos or the episode's shared
 * videos.
 */
package com.nornelix.daqiandy.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Serves only as a namespace; it has no members of its own besides the nested bean classes.
 */
class MovieResult {

    @Parcelize
    data class MovieBean(
        val actors: List<ActorBean>?,
        val bgColor: String?,
        val briefIntroduction: String?,
        val commentTotal: Long = 0,
        val countries: List<String>?,
        val coverHorizontalImage: String?,
        val coverVerticalImage: String?,
        val directors: List<ActorBean>?,
        val episodes: List<EpisodeBean>?,
        val honorTag: HonorTag?,
        val id: Long?,
        val isAuthorized: Boolean?,
        val languages: List<String>?,
        val movieType: Int?,
        val movieTypeName: String?,
        val originalTitle: String?,
        val previewTime: Int?,
        val publishTime: Long?,
        val score: Float?,
        var seasonDescription: String?,
        val seasonNumber: Int?,
        val seasons: List<SeasonBean>?,
        val tags: List<String>?,
        val titbits: List<TitbitBean>?,
        val title: String?,
        val totalNumber: Int?,
        var rating: Int?,
        var unlockPlayback: Boolean?,
        val updateDescription: String?,
        val updateNumber: Int?,
        val watchCount: Int?,
        var unlockExpireTime: String?,
        var memberLevel: Int? ,
        //标准会员到期时间
        var standardExpireTime: Long?,
        var audioTags: List<String>? ,
        var subtitleTags: List<String>? ,
        var countryIds: List<Long>? ,
        var tagIds: List<Long>? ,
        // 分享解锁剧 解锁长剧
        var shareUnlock: Boolean?,
        var aiPoster: Boolean?,
        var aiFaceSwapIcon:String?,
        var unlockUserCount:Int?,
        var screenOrientation:Int?,

        // 影片等级样式
        var downloadTag: HonorTag?,
        var originalMemberLevel: Int?,
        var heat: Long?

    ) : BaseFilmBean(), Serializable,Parcelable{

        // A missing isAuthorized flag counts as authorized, so only an explicit false returns
        // false.
        fun author() = isAuthorized == null || isAuthorized == true

        // When isNewPHone() is true, standardNewExpireTime wins and standardExpireTime is the
        // fallback when it is null. Otherwise standardExpireTime is returned directly.
        fun getCurrentStandardExpireTime(): Long? =
            if (isNewPHone()) standardNewExpireTime ?: standardExpireTime else standardExpireTime

        // Converts this detail bean into a CategoryHomeContent. The vertical cover is preferred
        // and the horizontal cover is used when it is null. The inherited BaseFilmBean fields are
        // copied across through setBaseFilm.
        fun toCategoryHomeContent():CategoryHomeContent {
            return CategoryHomeContent(
                coverVerticalImage ?: coverHorizontalImage, null, null, null, null,
                id, 2, null, score, title, null, null,
                unlockPlayback = unlockPlayback, languages = languages,
                seasonDescription = seasonDescription, memberLevel = memberLevel,
                standardExpireTime = standardExpireTime, briefIntroduction = briefIntroduction
            ).setBaseFilm(
                resolutionLabel, audioLabel, indiaResolutionLabel, lastEpisodeCount, countdownHour,
                serverTime, previousEpisodeCount, audioNames, subtitleNames
            )
        }
    }

    @Parcelize
    data class SeasonBean(
        val description: String?,
        val isCurrent: Boolean?,
        val movieId: Long?,
        val number: Long?
    ): Serializable, Parcelable

    @Parcelize
    data class EpisodeBean(
        val briefIntroduction: String?,
        val coverImage: String?,
        val duration: Int?,
        val episodeEndingTime: Int?,
        val episodeOpeningTime: Int?,
        val id: Long?,
        val number: Int?,
        val playResolution: Int?,
        var subtitles: List<Subtitle>?,
        val title: String?,
        val tracks: List<Track>?,
        val videos: List<VideoBean>?,
        var isSelected: Boolean?,
        var mobileTrafficPlayResolution: Int?,
        var state: Int = 0,
        var onlineTime: String?,
        var memberLevel: Int?,
        var standardExpireTime: Long?,
        var isFirstLook: Boolean? = null,//首看标识
        var isVip: Boolean? = null,//vip标识
        //是否拥有本季本剧的 语言+清晰度的资源
        var hasDownloadResource: Boolean = false
    ): Serializable,Parcelable{
        /**
         * Example: languageId 3 and resolution 720. The first track with languageId 3 is chosen.
         * If that track has existIndividualVideo true, its own videos are searched; otherwise the
         * episode's videos are searched. The result is true if any video in that list has
         * resolution 720. It returns false if either argument is null, if no track matches, or if
         * the chosen video list is null.
         */
        fun hasDownloadResource(languageId: Long?, resolution: Int?): Boolean {
            if (languageId == null || resolution == null){
                return false
            }
            //判断是否拥有本季本剧的 语言+清晰度的资源
            val converseTrack = (this.tracks ?: emptyList()).find {it.languageId == languageId}
            // A null existIndividualVideo is treated like false, so the episode-level videos are
            // used.
            if (converseTrack != null) {
                (if (converseTrack.existIndividualVideo == true) converseTrack.videos else this.videos)?.let { converseVideos ->
                    return converseVideos.any{it.resolution == resolution}
                }
            }
            return false
        }
    }

    /**
     * One playable rendition of an episode or track. The state and downloadPosition fields default
     * to 0 and hold download progress next to the server fields.
     */
    @Parcelize
    data class VideoBean(
        val resolution: Int?,
        var resolutionDescription: String?,
        var size: Long?,
        var isSelected: Boolean?,
        var state: Int = 0,
        var downloadPosition: Long = 0L,
        var premiumProPermission: Boolean? = false,
        var isAdResolution: Boolean? = false
    ): Serializable,Parcelable

    /**
     * An audio language track. When existIndividualVideo is true, its videos list replaces the
     * episode's videos for that language.
     */
    @Parcelize
    data class Track(
        val abbreviate: String?,
        var isDefault: Boolean?,
        var existIndividualVideo: Boolean?,
        val languageId: Long?,
        val languageName: String?,
        var state: Int = 0,
        var isSelected: Boolean? = false,
        var subtitles: List<Subtitle>? = null,
        var videos: List<VideoBean>? = null
    ): Serializable,Parcelable

    @Parcelize
    data class Subtitle(
        val abbreviate: String?,
        @Deprecated("use title")
        val language: String?,
        var isDefault: Boolean? = false,
        val languageId: Long?,
        val title: String?,
        val url: String?,
        var isSelected: Boolean? =false,
        var isAI: Int? //0人工 1 ai
    ): Serializable,Parcelable

    /**
     * Pairs the chosen audio track with the chosen rendition. It is neither Parcelable nor
     * Serializable, so it cannot be put into a Bundle as it stands.
     */
    data class SelectAudio(
        var selectTrack: Track?,
        var videoBeanSelect: VideoBean?
    )

    @Parcelize
    data class TitbitBean(
        val coverImage: String?,
        val id: Long?,
        val name: String?,
        val videoCategory: Int?
    ): Serializable,Parcelable

    data class ActorBean(
        val avatar: String?,
        val id: Long?,
        val name: String?,
        var isDirector: Boolean = false
    ): Serializable

    /**
     * The name field is non-nullable, so a HonorTag cannot be constructed without one, unlike the
     * other fields here.
     */
    data class HonorTag(
        var description:String?,//描述
        var id: Long?,//荣誉标签id
        var name: String,//名称,tag上显示的名称
        var tagRankDescription: String?
    ): Serializable
}
