package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.nornelix.daqiandy.bean.UpgradeRemindBean

/** The upgrade-plan entry on the premium pages: bound to an upgrade reminder, a click asks for the upgrade. */
class PremiumPlanUpgradeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The upgrade reminder last bound, or null before [bind]. */
    var remindBean: UpgradeRemindBean? = null
        private set

    private var onUpgradeClick: (() -> Unit)? = null

    init {
        setOnClickListener { onUpgradeClick?.invoke() }
    }

    fun setOnUpgradeClickListener(listener: () -> Unit) {
        onUpgradeClick = listener
    }

    /** Keeps [bean] and shows the entry. */
    fun bind(context: Context, bean: UpgradeRemindBean) {
        remindBean = bean
        visibility = View.VISIBLE
    }
}
