package com.nornelix.daqiandy.ui.device

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.UserStorage
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DeviceAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity

/**
 * Device management: the devices the account is logged in on. [type] 0 from settings, 1 after a
 * login that hit the device limit ([isLogin], the login's [requestCode]): removing a device frees
 * the slot and completes that login; leaving without one drops it.
 */
class DeviceActivity : BaseMvvmActivity<ActivityMineListBinding, DeviceViewModel>() {

    companion object {
        fun start(context: Context, type: Int) = open(context, type, false, 0, 0)

        fun open(context: Context, type: Int, isLogin: Boolean, requestCode: Int?, from: Int) {
            context.startActivity(Intent(context, DeviceActivity::class.java).apply {
                putExtra("type", type)
                putExtra("is_login", isLogin)
                putExtra("request_code", requestCode ?: 1)
                putExtra("from", from)
            })
        }
    }

    override val viewModel: DeviceViewModel by viewModels()

    private val deviceAdapter = DeviceAdapter(mutableListOf())

    private val fromLogin: Boolean get() = intent.getBooleanExtra("is_login", false)

    /** True once the device-limit login has been completed here. */
    private var loginCompleted = false

    override fun initView() {
        binding.tvListTitle.setText(R.string.device_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = deviceAdapter
        deviceAdapter.setOnItemChildClickListener { _, _, position ->
            val device = deviceAdapter.getItem(position)
            if (device.isSelf == 1) {
                viewModel.toastStr.value = getString(R.string.device_self)
            } else {
                viewModel.removeDevice(device)
            }
        }
    }

    override fun initData() {
        viewModel.devices.observe(this) { deviceAdapter.setList(it) }
        viewModel.removed.observe(this) {
            viewModel.toastStr.value = getString(R.string.device_removed)
            if (fromLogin) completeLogin()
        }
        viewModel.loadDevices()
    }

    /** The stored user of the held-back login is now within the device limit: finish the login as the login sheets do. */
    private fun completeLogin() {
        val user = UserStorage.getUser() ?: return finish()
        val requestCode = intent.getIntExtra("request_code", 1)
        user.status = 0
        UserStorage.saveUser(user)
        loginCompleted = true
        if (user.userInfoIsInitialized == 0) {
            UserMessageCompleteActivity.open(this, requestCode)
        } else {
            LiveDataBus.getInstance().with("login_success", Int::class.java).postValue(requestCode)
        }
        finish()
    }

    override fun onDestroy() {
        if (fromLogin && isFinishing && !loginCompleted) UserStorage.clearUser()
        super.onDestroy()
    }
}
