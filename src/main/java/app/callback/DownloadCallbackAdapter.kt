/*
 * Gives DownloadCallback's start, progress, success, error and cancel callbacks empty bodies, so
 * subclasses override only what they need.
 */
package app.callback

import java.io.File

abstract class DownloadCallbackAdapter : DownloadCallback {
    override fun cancel() { //ignore
    }

    override fun onError(e: Throwable) { //ignore
    }

    override fun onProgress(progress: Int, total: Int) { //ignore
    }

    override fun onSuccess(apk: File) { //ignore
    }

    override fun start() { //ignore
    }
}
