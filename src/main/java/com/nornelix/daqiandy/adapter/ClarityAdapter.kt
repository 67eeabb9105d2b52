/*
 * Binds video resolution options into a picker list, each row showing the description with its
 * file size plus selected, ad and VIP indicators. resolutionType is passed in once and applies to
 * every row, only deciding whether the VIP tip may show.
 */
package com.nornelix.daqiandy.adapter

import app.util.StorageUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BaseFilmBean
import com.nornelix.daqiandy.bean.MovieResult

class ClarityAdapter(list: MutableList<MovieResult.VideoBean>?, var editMode: Boolean = false,var resolutionType: Int?=null) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.item_clarity, list) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        //分辨率描述信息及文件大小
        val resolutionSize = item.size?.let { "(" + StorageUtils.formatFileSize(it) + ")" } ?: ""
        holder.setText(R.id.tvResolutionDescription, item.resolutionDescription + " " + resolutionSize)
        // A null isSelected counts as unselected, and this one flag drives the selection
        // animation, background, text state and check icon.
        val selected = item.isSelected == true
        holder.setVisible(R.id.lavClaritySelected, selected)
        holder.getView<View>(R.id.rlClarityItemBg).isSelected = selected
        holder.getView<View>(R.id.tvResolutionDescription).isSelected = selected
        val iv_AD=holder.getView<ImageView>(R.id.iv_resolution_ad)
        val iv_select=holder.getView<ImageView>(R.id.img_selected)
        iv_AD.visibility=if(item.isAdResolution==true){View.VISIBLE}else{View.GONE}
        iv_select.visibility=if(selected){View.VISIBLE}else{View.GONE}
        val ivVip=holder.getView<ImageView>(R.id.vip_tip)
         // The VIP tip needs premiumProPermission true and a resolutionType that
         // BaseFilmBean.isTsResolution does not accept.
         ivVip.visibility=if(item.premiumProPermission==true && !BaseFilmBean.isTsResolution(resolutionType)){View.VISIBLE}else{View.GONE}
    }

}
