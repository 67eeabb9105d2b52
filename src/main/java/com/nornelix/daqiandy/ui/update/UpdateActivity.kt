package com.nornelix.daqiandy.ui.update

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvents
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.ui.setting.SettingRepository
import kotlinx.coroutines.launch

/**
 * Opened from an update notification: asks the server for a newer version and shows the update
 * dialog when there is one, otherwise says the app is up to date.
 */
class UpdateActivity : AppCompatActivity() {

    private val settingRepository by lazy { SettingRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        val state = findViewById<TextView>(R.id.tv_update_state)!!
        lifecycleScope.launch {
            val result = settingRepository.checkAppVersion(
                "1", AppInfoUtils.getVersionCode(this@UpdateActivity), AppInfoUtils.getChannel(this@UpdateActivity), null
            )
            val bean = (result as? ResState.Success)?.data
            if (bean != null && bean.updateType != 0) {
                UpdateFragment.newInstance().showUpdate(supportFragmentManager, bean)
            } else {
                state.setText(R.string.update_latest)
            }
        }
    }
}
