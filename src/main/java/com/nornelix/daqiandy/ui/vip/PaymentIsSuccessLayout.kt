/*
 * A FrameLayout that adds no behavior; @JvmOverloads generates the one-, two- and three-argument
 * constructors.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaymentIsSuccessLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

}
