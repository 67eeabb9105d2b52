/*
 * Binds each row of a signed-in device list, showing an icon chosen by device type, a marker for
 * the current device, the device name and the last login time. Taps on the delete area are
 * reported through the adapter's child-click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.DeviceBean

class DeviceAdapter(data: MutableList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.rlv_device_item, data) {

    init {
        // Registering ll_delete here is what makes its clicks reach the child-click callback.
        this.addChildClickViewIds(R.id.ll_delete)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val img_pad = holder.getView<ImageView>(R.id.img_pad)
        val img_tv = holder.getView<ImageView>(R.id.img_tv)

        // Types 1 and 2 draw into img, types 3 and 5 into img_pad, and type 6 into img_tv. Each
        // case makes only its target view visible, and the other two are set INVISIBLE so the row
        // keeps its layout space.
        when (item.deviceType) {
            1 -> {
                ImageLoader.loadDrawable(
                    img,
                    context,
                    R.drawable.ic_device_phone
                )
                img_pad.visibility = View.INVISIBLE
                img_tv.visibility = View.INVISIBLE
                img.visibility = View.VISIBLE
            }
            2 -> {
                ImageLoader.loadDrawable(
                    img,
                    context,
                    R.drawable.ic_deveice_iphone
                )
                img_pad.visibility = View.INVISIBLE
                img.visibility = View.VISIBLE
                img_tv.visibility = View.INVISIBLE
            }
            3 -> {
                ImageLoader.loadDrawable(
                    img_pad,
                    context,
                    R.drawable.ic_device_ipad
                )
                img.visibility = View.INVISIBLE
                img_pad.visibility = View.VISIBLE
                img_tv.visibility = View.INVISIBLE
            }
            5 -> {
                ImageLoader.loadDrawable(
                    img_pad,
                    context,
                    R.drawable.ic_device_pad
                )
                img.visibility = View.INVISIBLE
                img_pad.visibility = View.VISIBLE
                img_tv.visibility = View.INVISIBLE
            }
            6 -> {
                ImageLoader.loadDrawable(
                    img_tv,
                    context,
                    R.drawable.ic_device_tv
                )
                img.visibility = View.INVISIBLE
                img_pad.visibility = View.INVISIBLE
                img_tv.visibility = View.VISIBLE
            }
        }
        // Only isSelf equal to 1 shows the label; null or any other value hides it.
        if (item.isSelf != null && item.isSelf == 1) {
            holder.setVisible(R.id.tv_type, true)
        } else {
            holder.setVisible(R.id.tv_type, false)
        }
        holder.setText(R.id.tv_device_name, item.deviceName)
        val str = context.getString(R.string.device_login_time)
        // The login time is parsed as epoch milliseconds and formatted to seconds before being
        // placed into the resource template.
        val time =
            item.lastLoginTime?.let { DateUtil.getDate(it.toLong(), "yyyy-MM-dd HH:mm:ss") }
        val res = String.format(str, time)
        holder.setText(R.id.tv_time, res)
    }
}
