package ads

import com.tencent.mmkv.MMKV

/** Game settings kept on the device: the game pinned to the top of the list and when a game was last played. */
object SettingsManager {
    private const val KEY_TOP_GAME_ID = "settings_top_game_id"
    private const val KEY_RECENT_GAME_TIME = "settings_recent_game_time"

    fun getTopGameId(): Long = MMKV.defaultMMKV().decodeLong(KEY_TOP_GAME_ID, 0L)

    fun getRecentGameTime(): Long = MMKV.defaultMMKV().decodeLong(KEY_RECENT_GAME_TIME, 0L)
}
