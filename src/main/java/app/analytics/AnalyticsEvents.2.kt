package app.analytics

import app.analytics2.EventBuilder
import kotlin.jvm.internal.Ref

// Parameter blocks for logEvent: each one adds its key/value pairs to the event, or none.
object AnalyticsEvents {
    fun EventBuilder.emptyEventHg() {
    }

    fun EventBuilder.emptyEventHh() {
    }


    fun EventBuilder.emptyEventHi() {
    }
    fun EventBuilder.emptyEventHj() {
    }

    fun EventBuilder.emptyEventHk() {
    }

    fun EventBuilder.emptyEventHl() {
    }

    fun EventBuilder.putLoadInfo(status: String?) {
        // A string template turns null into the text "null", so a missing status is sent as
        // "null", not left out or empty. The same holds for every "$x" value here.
        put("loadInfo", "$status")
    }

    fun EventBuilder.emptyEventHn() {
    }


    fun EventBuilder.putSearchContent(content: String?) {
        put("Search_content", "$content")
    }




    fun EventBuilder.emptyEventHp() {
    }

    fun EventBuilder.emptyEventHq() {
    }

    fun EventBuilder.putTypeText(type: String?) {
        put("type", "$type")
    }




    fun EventBuilder.emptyEventId() {
    }

    fun EventBuilder.emptyEventIe() {
    }


    fun EventBuilder.emptyEventIf() {
    }

    fun EventBuilder.putTypeNumber(type: Ref.IntRef) {
        // element is read when this block runs, not when the IntRef was created, so the latest
        // value is sent; for example, element 3 is sent as "3".
        put("type", "${type.element}")
    }

    fun EventBuilder.emptyEventIh() {
    }


    fun EventBuilder.emptyEventIj() {
    }

    fun EventBuilder.emptyEventIk() {
    }

    fun EventBuilder.emptyEventIl() {
    }

    fun EventBuilder.emptyEventIn() {
    }

    fun EventBuilder.putSearchText(search_content: String?) {
        put("Search_content", "$search_content")
    }


    fun EventBuilder.emptyEventIp() {
    }


    fun EventBuilder.emptyEventIq() {
    }

    fun EventBuilder.putMovieEvent(Type: Int, title: String?, movie_id: Long?) {
        put("Type", "$Type")
        // A null title is sent as an empty string, while a null movie_id below is sent as the text
        // "null".
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

   fun EventBuilder.putTypeObject(type: Ref.ObjectRef<*>) {
        // Any element type is sent through its toString(); a null element is sent as "null".
        put("type", "${type.element}")
    }
    fun EventBuilder.putFlagNumber(flag: Ref.IntRef) {
        put("flag", "${flag.element}")}

    fun EventBuilder.emptyEventJf() {
    }

    fun EventBuilder.emptyEventJg() {
    }

    fun EventBuilder.emptyEventJh() {
    }

    fun EventBuilder.emptyEventJi() {
    }
    fun EventBuilder.putTypeRequired(type: String?) {
        // type!! throws NullPointerException when type is null, so nothing is put; callers must
        // pass a non-null value.
        put("type", type!!)
    }

    fun EventBuilder.emptyEventJl() {
    }
    fun EventBuilder.emptyEventJp() {
    }

    fun EventBuilder.putTypeOptional(type: String?) {
        put("type", "$type")
    }
    fun EventBuilder.emptyEventKd() {
    }

    fun EventBuilder.emptyEventKe() {
    }

    fun EventBuilder.putFlagInt(flag: Int) {
        put("flag", "$flag")
    }

    fun EventBuilder.emptyEventKg() {
    }

    fun EventBuilder.emptyEventKh() {
    }

    fun EventBuilder.emptyEventKi() {
    }

    fun EventBuilder.emptyEventKj() {
    }

    fun EventBuilder.putSport(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventKm() {
    }

    fun EventBuilder.emptyEventKn() {
    }

    fun EventBuilder.emptyEventKo() {
    }

    fun EventBuilder.emptyEventKp() {
    }

    fun EventBuilder.emptyEventKq() {
    }


    fun EventBuilder.emptyEventLd() {
    }

    fun EventBuilder.emptyEventLe() {
    }


    fun EventBuilder.emptyEventLf() {
    }

    fun EventBuilder.emptyEventLg() {
    }

    fun EventBuilder.emptyEventLh() {
    }

    fun EventBuilder.emptyEventLi() {
    }

    fun EventBuilder.emptyEventLj() {
    }

    fun EventBuilder.putSport2(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventLl() {
    }

    fun EventBuilder.emptyEventLm() {
    }


    fun EventBuilder.putTypeRequired2(type: String?) {
        // Same non-null rule as putTypeRequired: a null type throws before the key is written.
        put("type", type!!)
    }

    fun EventBuilder.emptyEventLo() {
    }

    fun EventBuilder.emptyEventLp() {
    }

    fun EventBuilder.emptyEventLq() {
    }


    fun EventBuilder.putMovieEvent2(Type: Int, title: String?, movie_id: Long?) {
        // Writes lower-case "type", while putMovieEvent and putMovieDetails write "Type"; keys
        // differ by case, so these produce different parameters.
        put("type", "$Type")
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

    /**
     * A null Fromtype is sent as "null", and 5 is sent as "5".
     */
    fun EventBuilder.putFromType(Fromtype: Int?) {
        put("Fromtype", "$Fromtype")
    }


    fun EventBuilder.emptyEventMd() {
    }

    fun EventBuilder.putFlagText(flag: String?) {
        put("flag", "$flag")
    }

    fun EventBuilder.emptyEventMf() {
    }

    fun EventBuilder.putQuality(quality: String?) {
        put("quality", "$quality")
    }


    fun EventBuilder.emptyEventMh() {
    }

    fun EventBuilder.emptyEventMi() {
    }

    fun EventBuilder.putSport3(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }


    fun EventBuilder.emptyEventMl() {
    }

    fun EventBuilder.putTypeString(type: String?) {
        put("type", "$type")
    }

    fun EventBuilder.emptyEventMn() {
    }

    fun EventBuilder.emptyEventMp() {
    }

    fun EventBuilder.putTypeInteger(type: Int?) {
        put("type", "$type")
    }

    fun EventBuilder.emptyEventNd() {
    }

    fun EventBuilder.putIsSame(isSame: Int) {
        put("isSame", "$isSame")
    }


    fun EventBuilder.emptyEventNf() {
    }

    fun EventBuilder.emptyEventNg() {
    }

    fun EventBuilder.emptyEventNi() {
    }


    fun EventBuilder.putSport4(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventNl() {
    }

    fun EventBuilder.emptyEventNm() {
    }

    fun EventBuilder.emptyEventNp() {
    }

    fun EventBuilder.emptyEventNr() {
    }

    fun EventBuilder.emptyEventOd() {
    }


    fun EventBuilder.emptyEventOe() {
    }


    fun EventBuilder.emptyEventOf() {
    }

    fun EventBuilder.putFlagRef(flag: Ref.IntRef) {
        put("flag", "${flag.element}")
    }

    fun EventBuilder.emptyEventOi() {
    }

    fun EventBuilder.putMovieDetails(Type: Int, title: String?, movie_id: Long?) {
        put("Type", "$Type")
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

    fun EventBuilder.emptyEventOl() {
    }


    fun EventBuilder.emptyEventOm() {
    }

    fun EventBuilder.emptyEventOp() {
    }

    fun EventBuilder.emptyEventOq() {
    }
}
