/*
 * Shows the screen that follows a successful QR code login: a close button, a headline that joins
 * the app name with three string resources and colors part of it, and a subscribe button that
 * opens the premium purchase page. Opening the screen and tapping subscribe are each reported to
 * EventTracker, with different codes.
 */
package com.nornelix.daqiandy.ui.qrcodelogin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityQrcodeSuccessBinding
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity

import app.analytics.EventTracker

import com.nornelix.base.utils.AppInfoUtils

class QRCodeSuccessActivity : BaseActivity<ActivityQrcodeSuccessBinding>() {
    companion object {
        /**
         * Launches with a bare intent and no extras, since initData reads nothing from the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QRCodeSuccessActivity::class.java))
        }
    }

    override fun initData() {
        binding.flClose.onClick {
            finish()
        }

        val name = AppInfoUtils.getAppName(this)
        val title = getString(R.string.code_title1)
        val tip1 = getString(R.string.code_title2)
        val tip2 = getString(R.string.code_title3)
        val string = "$name $title $tip1 $tip2"
        val spannableString = SpannableString(string)
        // The span runs from offset name.length + title.length up to the start of the last
        // tip2.length characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        spannableString.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#FFC830")
            ),
            name.length + title.length,
            string.length - tip2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPreTitle.text = spannableString
        binding.tvSubscribe.onClick {
            EventTracker.logAccountScanEvent(6)
            PremiumPurchaseWebViewActivity.open(this, requestType = 31)
        }
        EventTracker.logAccountScanEvent(5)
    }
}
