package com.nornelix.daqiandy.ui.rewardcenter

import android.content.Context
import android.webkit.JavascriptInterface

/** The reward pages' JavaScript bridge: the common bridge plus the two system-share calls, left to subclasses. */
open class RewardJsBridgeBase(context: Context) : CommonJavascriptInterface(context) {

    @JavascriptInterface
    open fun shareToSystem(data: String) {

    }

    @JavascriptInterface
    open fun shareInviteUserFromSystem(data: String) {

    }
}
