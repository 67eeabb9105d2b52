/*
 * Shows a membership line and, below it, the VIP benefits in a plain two-line list. Both are
 * filled by observing the view model, which is asked once, during data setup, to load the member
 * info and the benefit list.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.databinding.ActivityVipCenterBinding

/**
 * The VIP center: the user's membership (name and end date) and the list of VIP benefits.
 */
class VIPCenterActivity : BaseMvvmActivity<ActivityVipCenterBinding, VIPCenterViewModel>() {

    override val viewModel: VIPCenterViewModel by viewModels()

    /**
     * Uses the platform's two-line item, with the benefit name on the first line and its
     * description on the second.
     */
    private val permissionAdapter = object : BaseQuickAdapter<VipPermission, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: VipPermission) {
            holder.setText(android.R.id.text1, item.name)
            holder.setText(android.R.id.text2, item.desc)
        }
    }

    override fun initView() {
        binding.rlvPermissions.layoutManager = LinearLayoutManager(this)
        binding.rlvPermissions.adapter = permissionAdapter
    }

    override fun initData() {
        viewModel.vipInfoLiveData.observe(this) { info ->
            if (!info.vipName.isNullOrEmpty()) {
                // Runs only when a plan name is present. An empty or missing name leaves the text
                // as the layout set it.
                binding.tvVipState.text = getString(R.string.vip_center_member, info.vipName, info.endDate ?: "")
            }
        }
        viewModel.permissionsLiveData.observe(this) { list ->
            permissionAdapter.setList(list)
        }
        viewModel.loadMemberInfo()
        viewModel.loadPermissions()
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
    }
}
