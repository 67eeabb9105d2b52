package com.nornelix.daqiandy.ui.device

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DeviceAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding

/**
 * Device management: the devices the account is logged in on. [type] 0 from settings, 1 after a
 * login that hit the device limit ([isLogin], the login's [requestCode]).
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

    override fun initView() {
        binding.tvListTitle.setText(R.string.device_r10_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = deviceAdapter
    }

    override fun initData() {
        viewModel.devices.observe(this) { deviceAdapter.setList(it) }
        viewModel.loadDevices()
    }
}
