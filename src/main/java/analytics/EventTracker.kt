package analytics

import app.analytics2.EventBuilder
import kotlin.jvm.internal.Ref

// Helpers that each fill in the fields of one analytics event on an EventBuilder.
object EventTracker {
    val KEY_FROM: String = "From"

    fun logNameTypeIdEvent(name: String?, typeId: Long?, builder: EventBuilder){
        // A null name or type_id becomes the four-letter text "null", because Kotlin's toString on
        // a nullable receiver never throws; readers of the event must treat "null" as missing.
        builder.e("name", name.toString())
        builder.e("type_id", typeId.toString())
    }

    fun logSceneStrEvent(sceneStr: String, builder: EventBuilder){
        builder.e("sceneStr", sceneStr)
    }

    fun logSceneEvent(sceneStr: String, builder: EventBuilder){
        builder.e("sceneStr", sceneStr)
    }

    /**
     * c takes the Long value itself; duration is not turned into text.
     */
    fun logDurationEvent(duration: Ref.LongRef, builder: EventBuilder){
        builder.c("duration", duration.element)
    }

    fun logTypeOnlyEvent(type : Int, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logNotificationServerEvent(notificationId: String?, hasNotification:Boolean, builder: EventBuilder){
        // notification_id goes to e unchanged, null included, with no conversion to text.
        builder.e("notification_id", notificationId)
        // The server variant writes has_notification through c as the number 1 or 0, while the
        // Firebase variant below writes it through e as the text "1" or "0"; the two must stay in
        // their own forms.
        builder.c("has_notification", if(hasNotification) 1L else 0L)
    }

    fun logNotificationFirebaseEvent(notificationId: String?, hasNotification:Boolean, builder: EventBuilder){
        builder.e("notification_id", notificationId)
        builder.e("has_notification", (if(hasNotification) 1 else 0).toString())
    }


    fun logSortFlagEvent(sort: Ref.IntRef, builder: EventBuilder){
        // isSort is the ref's current integer as text, for example 1 becomes "1".
        builder.e("isSort", sort.element.toString())
    }

    fun logFlagNameEvent(flag: String?, builder: EventBuilder){
        builder.e("flag", flag.toString())
    }


    fun logSameFlagEvent(same : Int, builder: EventBuilder){
        builder.e("isSame", same.toString())
    }

    fun logFlagValueEvent(flag: Ref.IntRef, builder: EventBuilder){
        builder.e("flag", flag.element.toString())
    }

    fun logMovieIdEvent(movieId: Long?, builder: EventBuilder){
        builder.e("movie_id", movieId.toString())
    }

    fun logNameValueEvent(name : String, builder: EventBuilder){
        builder.e("name", name)
    }

    fun logDurationItem(duration: Ref.LongRef, builder: EventBuilder){
        builder.c("duration", duration.element)
    }

    fun logNameEvent(name: String?, builder: EventBuilder){
        builder.e("name", name.toString())
    }

    fun logNameEntry(name : String, builder: EventBuilder){
        builder.e("name", name)
    }

    fun logFromEvent(from: Ref.ObjectRef<*>, builder: EventBuilder){
        // from.element is read once here, so later changes to the ref don't reach this event. A
        // null element is sent as "null".
        builder.e(KEY_FROM, from.element.toString())
    }

    fun logRankTypeEvent(rankType: Ref.ObjectRef<String>, builder: EventBuilder){
        builder.e("rank_type", rankType.element)
    }

    fun logTypeValueEvent(type : Int, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logDurationSlot(duration: Ref.LongRef, builder: EventBuilder){
        builder.c("duration", duration.element)
    }

    fun logTypeStringEvent(type : String?, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logTypeValueRecord(type : Int, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logDurationEntry(duration: Ref.LongRef, builder: EventBuilder){
        builder.c("duration", duration.element)
    }

    fun logTypeStringRecord(type : String?, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logTypeEvent(type : Int, builder: EventBuilder){
        builder.e("type", type.toString())
    }

    fun logDurationRecord(duration: Ref.LongRef, builder: EventBuilder){
        builder.c("duration", duration.element)
    }

    fun logMovieTypeTitleRefRecord(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.e("Type", type.toString())
        // A null title is sent as an empty string, unlike movie_id, which turns null into "null".
        // This method writes the key "Type" with a capital T, a different key from "type".
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.element.toString())
    }

    fun logMovieTypeTitleRefEvent(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.element.toString())
    }

    fun logMovieTypeTitle(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleItem(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleRecord(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleEntry(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.toString())
    }

    fun logMovieSubtitleEvent(movieId: Long?, subtitleType: String?, builder: EventBuilder){
        builder.e("movie_id", movieId.toString())
        builder.e("Aisub_type", subtitleType.toString())
    }

    fun logMovieSubtitleTimeEvent(movieId: Long?, subtitleType: String?, viewTime: Long?, builder: EventBuilder){
        builder.e("movie_id", movieId.toString())
        builder.e("Aisub_type", subtitleType.toString())
        builder.e("view_time", viewTime.toString())
    }

    fun logMovieTypeTitleRef(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.e("Type", type.toString())
        builder.e("title", title ?: "")
        builder.e("movie_id", movieId.element.toString())
    }

    fun logUrlErrorEvent(url: String, error: String?, builder: EventBuilder){
        builder.e("url", url)
        builder.e("error", error.toString())
    }

}
