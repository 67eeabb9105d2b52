/*
 * Defines the numeric download states that the notification code writes to film records, a single
 * lazily created manager, a listener contract for task events and the mutable record that carries
 * one task's progress.
 */
package com.nornelix.daqiandy.download

/**
 * 0:完成，1:失败，2:进行中，3:已暂停，4:等待中
 *
 */
class DownloadTaskManager {
    companion object {

        // 下载任务的状态常量
        const val STATE_FINISHED = 0     // 下载完成
        const val STATE_FAILED = 1       // 下载失败
        const val STATE_DOWNLOADING = 2  // 正在下载
        const val STATE_PAUSED = 3       // 已暂停
        const val STATE_WAITING = 4      // 等待中

        /**
         * 单例
         */
        val instance: DownloadTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The synchronized lazy delegate creates the instance once, even when several threads
            // reach it first at the same time.
            DownloadTaskManager()
        }
    }

    interface DownloadTaskListener {
        fun onTaskAdded(info: DownloadTaskInfo)
        fun onTaskUpdated(info: DownloadTaskInfo)
        fun onTaskCompleted(info: DownloadTaskInfo)
        fun onTaskFailed(info: DownloadTaskInfo)
    }


    /**
     * Progress is read as a percentage from 0 to 100 by the notification bar.
     */
    class DownloadTaskInfo {
        var status: Int = 0
        var progress: Int = 0
        var totalBytes: Long = 0
        var position: Long = 0
        var speed: Long = 0
        var url: String = ""
        var title: String = ""
        var filmId: String = ""
    }

}
