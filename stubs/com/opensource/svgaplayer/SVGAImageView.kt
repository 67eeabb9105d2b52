// Stand-in for SVGAPlayer's SVGAImageView (not served by any registry): an ImageView that shows an
// SVGA animation's drawable and starts it.
package com.opensource.svgaplayer

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        (drawable as? Animatable)?.start()
    }
}
