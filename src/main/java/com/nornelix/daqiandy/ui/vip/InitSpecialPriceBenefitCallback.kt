/*
 * Three-argument callback that writes hour, minute and second into the activity's benefitHour,
 * benefitMinute and benefitSecond views.
 */
package com.nornelix.daqiandy.ui.vip

class InitSpecialPriceBenefitCallback(
    private val activity: VipWebViewActivity
) : (String, String, String) -> Unit {

    override fun invoke(hour: String, minute: String, second: String) {
        // The strings are shown as given, with no parsing or padding.
        activity.binding.benefitHour.text = hour
        activity.binding.benefitMinute.text = minute
        activity.binding.benefitSecond.text = second
    }
}
