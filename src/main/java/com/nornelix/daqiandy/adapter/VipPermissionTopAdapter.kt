package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipPermission

/**
 * The row of premium rights at the top of the purchase page, one name each.
 */
class VipPermissionTopAdapter :
    BaseQuickAdapter<VipPermission, BaseViewHolder>(R.layout.adapter_vip_rights_item) {

    override fun convert(holder: BaseViewHolder, item: VipPermission) {
        holder.setText(R.id.tv_title, item.name)
    }
}
