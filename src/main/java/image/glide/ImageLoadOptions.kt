package image.glide

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide request options of the app: cache everything on disk. */
class ImageLoadOptions : RequestOptions() {
    init {
        diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    companion object {
        /** Cropped to fill the view, e.g. player photos. */
        @JvmStatic
        fun defaultOptions(): RequestOptions = ImageLoadOptions().centerCrop()

        /** Fitted whole inside the view, e.g. team logos. */
        @JvmStatic
        fun logoOptions(): RequestOptions = ImageLoadOptions().fitCenter()
    }
}
