package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that always takes the size its parent gives it, so the video fills the whole area
 * (stretched) instead of being letterboxed to its own aspect ratio.
 */
class FilledVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
    }
}
