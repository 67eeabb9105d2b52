// Stand-in for SVGAPlayer's SVGAParser (not served by any registry). It has no SVGA decoder, so
// every decode ends in ParseCompletion.onError(), on the main thread, as a failed decode would.
package com.opensource.svgaplayer

import android.os.Handler
import android.os.Looper

class SVGAParser private constructor() {
    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        Handler(Looper.getMainLooper()).post { callback?.onError() }
    }

    companion object {
        private val shared = SVGAParser()

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}
