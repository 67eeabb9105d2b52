package source

/**
 * Builds the page-source text that screens pass on when they open a film, telling where the user
 * came from, and remembers the last one built as the current source.
 */
object PageSourceHelper {
    /** The source of the last film opening; "" before any. */
    @Volatile
    private var current: String = ""

    private fun remember(source: String): String {
        current = source
        return source
    }

    /** A film opened from a home channel row: "home_<channelId>_<type>". */
    @JvmStatic
    fun buildPageSource(channelId: Number?, type: Long?): String = remember("home_${channelId ?: 0}_$type")

    /** The current source. */
    @JvmStatic
    fun getSource(): String = current

    @JvmStatic
    fun pageSource(): String = current

    /** A film opened from a banner: "banner_<bannerId>_<id>". */
    @JvmStatic
    fun bannerSource(bannerId: Any?, id: Any?): String = remember("banner_${bannerId ?: 0}_${id ?: 0}")

    /** A film opened from the watch history. */
    @JvmStatic
    fun historySource(): String = remember("history")

    /** A film opened from a rank list: "rank_<sourceId>_<rankPeriod>_<rankType>". */
    @JvmStatic
    fun getRankLocation(sourceId: Any?, rankPeriod: Any?, rankType: Any?): String =
        remember("rank_${sourceId ?: 0}_${rankPeriod ?: 0}_${rankType ?: 0}")
}
