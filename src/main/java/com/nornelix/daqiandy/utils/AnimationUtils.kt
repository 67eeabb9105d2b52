/*
 * Builds a pop-style scale animation that the caller must attach to a view and start.
 */
package com.nornelix.daqiandy.utils

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimationUtils {
    fun startScaleAnimation(): ScaleAnimation {
        // 第一步，实例化一个ScaleAnimation对象
        val scaleAnimation = ScaleAnimation(
            0.8f,
            1.5f,
            0.8f,
            1.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // 动画时间设置
        scaleAnimation.duration = 200
        // Scales from 0.8 to 1.5 on both axes around the view's center over 200 ms.
        return scaleAnimation
    }
}
