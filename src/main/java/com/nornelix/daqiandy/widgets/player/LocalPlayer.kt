package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.nornelix.daqiandy.databinding.LayoutNormalPlayerBinding

/**
 * The player of downloaded films, and the base of the film detail player: the standard player
 * with its layout reached through [binding], and the hooks the detail player overrides (lock
 * preview, full screen ads, bad network tip).
 */
open class LocalPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NormalPlayer(context, attrs) {

    lateinit var binding: LayoutNormalPlayerBinding

    /** Preview length after which playback locks; the local player never locks. */
    private var lockPg = 0L

    override fun initBind() {
        binding = LayoutNormalPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun isShowLockPbView(): Boolean = false

    open fun isLocalPlayer(): Boolean = true

    open fun playFullScreenAds(): Boolean = false

    /** Shows the full screen ad where [playFullScreenAds] asks for one. */
    open fun showFullScreenAds() {}

    override fun onPrepared() {
        super.onPrepared()
        if (playFullScreenAds()) showFullScreenAds()
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        if (playFullScreenAds()) showFullScreenAds()
    }

    open fun getLockPg(): Long = lockPg

    open fun setLockPg(lockPg: Long) {
        this.lockPg = lockPg
    }

    open fun showNetworkBadTip(show: Boolean) {}
}
