package app.analytics

import app.analytics2.EventBuilder

// Adds the parameters of analytics events to an event builder.
object AnalyticsEvents {

    fun logMovieImages(
        movieId: Long?,
        eventId: Long?,
        movieName: String?,
        reso: Int?,
        imgUrls: String?,
        clarity: Boolean,
        params: EventBuilder
    ) {
        // A null movieId, eventId, movieName, reso or imgUrls is sent as the text "null", because
        // Kotlin's toString() on a nullable value returns "null". The key is always written, never
        // left out.
        params["mId"] = movieId.toString()
        params["eId"] = eventId.toString()
        params["mName"] = movieName.toString()
        params["resolution"] = reso.toString()
        params["imgs"] = imgUrls.toString()
        // clarity is written only when true. A false value leaves the key absent rather than
        // sending "false".
        if (clarity) {
            params["clarity"] = "true"
        }
    }

    fun logAuthType2(authType: String?, params: EventBuilder) {
        // authType goes in without toString(), so a null reaches the builder as null rather than
        // as the text "null".
        params["auth_type"] = authType
    }

    fun logSourcePosition(source: Int, position: Int?, params: EventBuilder) {
        params["source"] = source.toString()
        params["position"] = position.toString()
    }

    fun logType(type: Int, params: EventBuilder) {
        params["Type"] = type.toString()
    }

    fun logIndex(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    fun logMovieUrls(
        movieId: Long?,
        eventId: Long?,
        movieName: String?,
        reso: Int?,
        imgUrls: String?,
        playUrls: String?,
        clarity: Boolean,
        params: EventBuilder
    ) {
        params["mId"] = movieId.toString()
        params["eId"] = eventId.toString()
        params["mName"] = movieName.toString()
        params["resolution"] = reso.toString()
        // The key here is "imgUrl", while logMovieImages writes the same kind of value under
        // "imgs".
        params["imgUrl"] = imgUrls.toString()
        params["playUrl"] = playUrls.toString()
        if (clarity) {
            params["clarity"] = "true"
        }
    }

    fun logAuthType22(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logName2(name: String?, params: EventBuilder) {
        params["name"] = name.toString()
    }

    fun logMovieId3(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logPaymentDetails(
        type: Int,
        title: String?,
        paymentName: String?,
        paymentId: Long,
        movieId: Long?,
        params: EventBuilder
    ) {
        // "Type" is capitalised here, but logTypeParam, logTypeRef2 and logType2 write lowercase
        // "type", so these are separate keys.
        params["Type"] = type.toString()
        params["title"] = title.toString()
        params["payment_name"] = paymentName.toString()
        params["payment_id"] = paymentId.toString()
        params["movie_id"] = movieId.toString()
    }

    fun logTypeParam(type: Int, params: EventBuilder) {
        params["type"] = type.toString()
    }

    fun logAuthType3(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logEventId2(eventId: String?, params: EventBuilder) {
        params["event_id"] = eventId.toString()
    }

    fun logMovieId22(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logDirectPayment(type: Int, title: String?, movieId: Long?, params: EventBuilder) {
        params["Type"] = type.toString()
        params["title"] = title.toString()
        // Uses the same keys as logPaymentDetails, with the payment name and id fixed to these
        // constants.
        params["payment_name"] = "DirectlyPay"
        params["payment_id"] = "1001"
        params["movie_id"] = movieId.toString()
    }

    fun logMatchId3(matchId: Long?, params: EventBuilder) {
        params["match_id"] = matchId.toString()
    }

    fun logIndex2(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    fun logTypeRef2(typeRef: Int, params: EventBuilder) {
        params["type"] = typeRef.toString()
    }

    fun logNotificationId(notificationId: String?, params: EventBuilder) {
        // Like auth_type, this is passed without toString(), so null is not turned into "null".
        params["notification_id"] = notificationId
    }

    fun logAuthType4(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logEventId22(eventId: String?, params: EventBuilder) {
        params["event_id"] = eventId.toString()
    }

    fun logMovieId32(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logTypeTitleMovie(type: Int, title: String?, movieId: Long?, params: EventBuilder) {
        params["Type"] = type.toString()
        params["title"] = title.toString()
        params["movie_id"] = movieId.toString()
    }

    fun logIndex3(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    fun logAuthType5(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logMovieId4(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logMovieId5(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logType2(type: Int, params: EventBuilder) {
        params["type"] = type.toString()
    }

    fun logMovieId6(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logMovieId7(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logFlagAndIsMe(flag: Int, isMe: Int, params: EventBuilder) {
        params["flag"] = flag.toString()
        // "IsMe" keeps its capital letters. The value is the integer's text, so 1 becomes "1".
        params["IsMe"] = isMe.toString()
    }

}
