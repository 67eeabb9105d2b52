/*
 * Defines the download status codes, a single lazily created manager, a mutable per-task progress
 * record and a callback interface. The listener has callbacks for four of the five statuses, with
 * none for AWAIT.
 */
package com.nornelix.daqiandy.download

class DownloadManager private constructor() {

    companion object {
        // 下载成功
        const val SUCCESS = 0
        // 下载失败
        const val FAILED = 1
        // 正在下载
        const val LOADING = 2
        // 已取消
        const val CANCEL = 3
        // 等待中
        const val AWAIT = 4

        /**
         * Synchronized lazy initialisation means concurrent first accesses still build only one
         * instance, and the private constructor blocks any other.
         */
        val instance: DownloadManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadManager()
        }
    }

    class DownloadState {
        var progress = 0
        var downloadLength = 0L
        var total = 0L
        var speed = 0L
        var state = SUCCESS
        var msg = ""
        var url = ""
        var taskId = ""
    }

    interface DownloadListener {
        fun success(downloadState: DownloadState)
        fun failed(downloadState: DownloadState)
        fun loading(downloadState: DownloadState)
        fun cancel(downloadState: DownloadState)
    }

}
