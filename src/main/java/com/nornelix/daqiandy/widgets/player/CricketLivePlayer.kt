package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet

/**
 * The player of the sport live screens (cricket detail, live TV). It is the standard player; the
 * screens drive it through [NormalPlayer.JzVideoListener] like the others.
 */
class CricketLivePlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NormalPlayer(context, attrs)
