/*
 * Receives the result of parsing an SVGA animation for the activity's earnMoneySvga view. On
 * success the view is made visible, given a drawable wrapping the parsed entity, and started. On
 * error only a debug line is logged and the view is left as it was.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View
import com.nornelix.base.utils.LogUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class EarnMoneySvgaLoadCallback(private val activity: FilmDetailActivity) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtils.debug("邀请赚钱加载出来正常-----")
        activity.binding.earnMoneySvga.visibility = View.VISIBLE
        activity.binding.earnMoneySvga.setImageDrawable(SVGADrawable(videoItem))
        activity.binding.earnMoneySvga.startAnimation()

        activity.binding.earnMoneySvga.visibility = View.VISIBLE
        activity.binding.earnMoneySvga.setImageDrawable(SVGADrawable(videoItem))
        activity.binding.earnMoneySvga.startAnimation()
    }

    override fun onError() {
        LogUtils.debug("轮盘加载不出来报错-----")
    }
}
