package com.nornelix.daqiandy.widgets.ads

/**
 * Events of a rewarded ad and of the "top view" (the bar that offers to remove ads) and the
 * confirm dialog shown around it. Each has an empty default, so a listener overrides only what it
 * handles.
 */
interface AdsRewardListener {
    /** The ad was shown. */
    fun show() {}
    /** The ad was tapped. */
    fun click() {}
    /** The ad played to its end (the reward is earned). */
    fun complete() {}
    /** The ad loaded. */
    fun success() {}
    /** The ad failed to load or show (no fill). */
    fun failed() {}
    /** The ad was closed. */
    fun onFinish() {}
    fun onLoginVip() {}
    fun topViewShow() {}
    fun topViewClick() {}
    fun topViewCloseAds() {}
    fun topViewClosePop() {}
    fun dialogShow() {}
    fun dialogLeftBtnClick() {}
    fun dialogRightBtnClick() {}
}
