package com.nornelix.daqiandy.ui.logoff

import android.content.Context
import android.content.Intent
import com.nornelix.base.base.BaseActivity
import com.nornelix.daqiandy.databinding.ActivityLogOffBinding

/** What deleting the account means; "continue" goes on to the confirmation with a code. */
class LogOffActivity : BaseActivity<ActivityLogOffBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogOffActivity::class.java))
        }
    }

    override fun initView() {
        binding.btnNext.setOnClickListener {
            LogOffConfirmActivity.start(this)
            finish()
        }
    }
}
