/*
 * Binds expandable help questions: the arrow's selected state and the answer's visibility follow
 * isExpand. Where the answer contains the vip_help_tip4_content_tip string, that span becomes
 * clickable and calls the stored VipHelpAdapterListener. Both setters write the same field, so the
 * later call wins.
 */
package com.nornelix.daqiandy.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipHelpBean

/**
 * Help questions; a question's answer shows while its bean is expanded. The "same account" tip
 * inside an answer is a link that goes to the listener.
 */
class VipHelpAdapter(list: MutableList<VipHelpBean>) :
    BaseQuickAdapter<VipHelpBean, BaseViewHolder>(R.layout.rlv_vip_help_item, list) {

    private var mVipHelpAdapterListener: VipHelpAdapterListener? = null

    fun setMVipHelpAdapterListener(listener: VipHelpAdapterListener?) {
        mVipHelpAdapterListener = listener
    }

    fun setOnLinkClickListener(listener: VipHelpAdapterListener?) {
        mVipHelpAdapterListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: VipHelpBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.getView<View>(R.id.img_arrow).isSelected = item.isExpand
        holder.setGone(R.id.tv_content, !item.isExpand)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val link = context.getString(R.string.vip_help_tip4_content_tip)
        // indexOf finds only the first occurrence, so any second copy of the tip stays plain text.
        val start = item.content.indexOf(link)
        // With no tip in the answer, plain text is set and the method returns before any span or
        // movement method is applied.
        if (start < 0) {
            tvContent.text = item.content
            return
        }
        val text = SpannableString(item.content)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The field is read at tap time, so a listener set after binding still gets the
                // click; with none set, the tap does nothing.
                mVipHelpAdapterListener?.clickToTvIntroduce()
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = text
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
