package vc

/** A downloaded subtitle file of a film: where it came from and where it is stored. */
data class DownloadTaskInfo(
    var id: Long? = null,
    var name: String? = null,
    var url: String? = null,
    var localPath: String? = null,
    var isDefault: Boolean? = null,
    var sort: Int? = null,
    var ai: Int? = null,
    var selected: Boolean = false
)
