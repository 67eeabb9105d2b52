package app.bridge

import android.content.Context
import com.nornelix.base.BaseApplication

object AppStateHolder {
    /**
     * The app's external files folder (its internal files folder when there is no external storage)
     * followed by [subFolder]; a null context uses the application context.
     */
    fun getStoragePath(context: Context?, subFolder: String): String {
        val ctx = context ?: BaseApplication.getAppContext()
        val root = ctx.getExternalFilesDir(null) ?: ctx.filesDir
        return root.absolutePath + subFolder
    }
}
