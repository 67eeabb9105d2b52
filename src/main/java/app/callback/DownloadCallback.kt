package app.callback

import java.io.File

/** Progress and outcome of an apk download. */
interface DownloadCallback {
    fun start()

    fun onProgress(progress: Int, total: Int)

    fun onSuccess(apk: File)

    fun onError(e: Throwable)

    fun cancel()
}
