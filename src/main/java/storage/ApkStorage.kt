package storage

import com.tencent.mmkv.MMKV

/** Remembers the FileProvider authority under which the downloaded update APK is shared. */
object ApkStorage {
    private const val KEY = "apk_storage_path"

    @JvmStatic
    fun saveStoragePath(path: String?) {
        MMKV.defaultMMKV().encode(KEY, path)
    }

    @JvmStatic
    fun storagePath(): String? = MMKV.defaultMMKV().decodeString(KEY)
}
