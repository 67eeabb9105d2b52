// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton is served only by jcenter,
// which is gone). show() puts a shimmering copy of the placeholder layout in the bound view's
// place (io.supercharge ShimmerLayout does the shimmer); hide() puts the view back.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import io.supercharge.shimmerlayout.ShimmerLayout

class ViewSkeletonScreen private constructor(private val builder: Builder) : SkeletonScreen {
    private val view = builder.view
    private var skeleton: ShimmerLayout? = null

    override fun show(): SkeletonScreen {
        val parent = view.parent as? ViewGroup ?: return this
        if (skeleton != null) return this
        val shimmer = ShimmerLayout(view.context).apply {
            setShimmerColor(ContextCompat.getColor(context, builder.color))
            setShimmerAnimationDuration(builder.duration)
            setShimmerAngle(builder.angle)
        }
        LayoutInflater.from(view.context).inflate(builder.layoutRes, shimmer, true)
        val index = parent.indexOfChild(view)
        val params = view.layoutParams
        parent.removeView(view)
        parent.addView(shimmer, index, params)
        shimmer.startShimmerAnimation()
        skeleton = shimmer
        return this
    }

    override fun hide() {
        val shimmer = skeleton ?: return
        val parent = shimmer.parent as? ViewGroup ?: return
        shimmer.stopShimmerAnimation()
        val index = parent.indexOfChild(shimmer)
        parent.removeView(shimmer)
        // A parent that animates its changes keeps a removed view as its child until the animation ends.
        (view.parent as? ViewGroup)?.let { it.endViewTransition(view); it.removeView(view) }
        parent.addView(view, index, shimmer.layoutParams)
        skeleton = null
    }

    class Builder(internal val view: View) {
        internal var layoutRes = 0
        internal var duration = 1000
        internal var color = android.R.color.darker_gray
        internal var angle = 20

        fun load(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

        fun duration(duration: Int) = apply { this.duration = duration }

        fun color(@ColorRes color: Int) = apply { this.color = color }

        fun angle(angle: Int) = apply { this.angle = angle }

        fun build() = ViewSkeletonScreen(this)
    }
}
