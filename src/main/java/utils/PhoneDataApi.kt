package utils

import android.content.Context

/** Where the app keeps its own files (the feedback upload attaches every file found there). */
object PhoneDataApi {
    fun getFileDir(context: Context): String = context.filesDir.absolutePath
}
