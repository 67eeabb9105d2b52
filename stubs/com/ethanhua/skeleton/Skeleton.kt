// Stand-in for Skeleton's Skeleton entry point (com.ethanhua.skeleton is served only by jcenter,
// which is gone). bind(view) builds a ViewSkeletonScreen.
package com.ethanhua.skeleton

import android.view.View

object Skeleton {
    @JvmStatic
    fun bind(view: View): ViewSkeletonScreen.Builder = ViewSkeletonScreen.Builder(view)
}
