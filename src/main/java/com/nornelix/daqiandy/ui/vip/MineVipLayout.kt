package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.nornelix.daqiandy.databinding.MineVipLayoutBinding

/** The VIP card on the "Mine" page, showing the mine_vip_layout layout. */
class MineVipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MineVipLayoutBinding = MineVipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
