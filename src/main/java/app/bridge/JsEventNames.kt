/*
 * Collects event name strings as reassignable vars and builds folder paths under the storage root.
 */
package app.bridge

import android.content.Context

object JsEventNames {
    /** 分包下载完成 */
    var finishSubPackEvent = "finishSubPack"

    /** 开始玩游戏 */
    var startGameEvent = "start_game"

    var initAndroidToolsEvent = "init_android_tools"

    /** 下载解压进度 */
    var loadingSubPackageProgressEvent = "loadingSubPackageProgress"

    /** h5小游戏退出 */
    var webGameExitEvent = "web_game_exit"

    /** 激励视频回调 */
    var userVideoRewardCallbackEvent = "userVideoRewardCallback"

    /**
     * Joins the storage path and folder_name with one slash; a null context is passed on to
     * AppStateHolder.getStoragePath unchanged.
     */
    fun buildPath(context: Context?, folder_name: String): String {
        return "${AppStateHolder.getStoragePath(context, "")}/$folder_name"
    }
}
