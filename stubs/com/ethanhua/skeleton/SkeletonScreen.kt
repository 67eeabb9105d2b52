// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton is served only by jcenter, which is
// gone): a placeholder screen that can be shown and hidden.
package com.ethanhua.skeleton

interface SkeletonScreen {
    fun show(): SkeletonScreen

    fun hide()
}
