package com.nornelix.daqiandy.ui.filmdetail.helper

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.widgets.player.NormalPlayer

/**
 * Base of the player screens: finds the screen's [NormalPlayer] in its layout, tracks whether the
 * screen is resumed, pauses and resumes the player with the screen, lets back leave fullscreen
 * first and releases the player when the screen goes away.
 */
abstract class BasePlayerMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmActivity<VB, VM>() {

    /** True between onResume and onPause. */
    @get:JvmName("isScreenResumed")
    @set:JvmName("setScreenResumed")
    var isResumed = false

    /** The first [NormalPlayer] of the layout. */
    @get:JvmName("dpPlayer")
    val dpPlayer: NormalPlayer by lazy { findPlayer(binding.root)!! }

    fun getDpPlayer(): NormalPlayer = dpPlayer

    /** The screen's player, as the sport video screen names it. */
    open val player: NormalPlayer get() = dpPlayer

    /**
     * Whether a newly set-up video may start by itself (after the mobile data warning, when it
     * shows); null counts as yes.
     */
    var wifiTipEnabled: Boolean? = null

    private fun findPlayer(view: View): NormalPlayer? {
        if (view is NormalPlayer) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPlayer(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        Jzvd.goOnPlayOnPause()
    }

    /** Resumes the screen's player where it was paused. */
    open fun resumePlayer() {
        Jzvd.goOnPlayOnResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }
}
