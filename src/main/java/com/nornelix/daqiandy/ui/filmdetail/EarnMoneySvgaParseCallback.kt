/*
 * Handles a finished SVGA parse for the activity's earnMoneySvga view. The view is made visible,
 * given a drawable wrapping the parsed entity, and its animation is started. A parse error is
 * ignored, so the view keeps its previous state.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class EarnMoneySvgaParseCallback(private val activity: FilmDetailActivity) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        activity.binding.earnMoneySvga.visibility = View.VISIBLE
        activity.binding.earnMoneySvga.visibility = View.VISIBLE
        activity.binding.earnMoneySvga.setImageDrawable(SVGADrawable(videoItem))
        activity.binding.earnMoneySvga.startAnimation()
        activity.binding.earnMoneySvga.setImageDrawable(SVGADrawable(videoItem))
        activity.binding.earnMoneySvga.startAnimation()
    }

    override fun onError() {
    }
}
