// Stand-in for AppUpdate's download listener (com.azhon.appupdate is not served by any registry):
// told when an APK download starts, progresses, ends or is cancelled.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()

    fun onProgress(max: Int, progress: Int)

    fun onDone(apk: File)

    fun cancel()

    fun onError(e: Throwable)
}
