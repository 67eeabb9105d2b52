package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.QuestionSelectImgBean

/**
 * Image slots of a report: type 0 is the add button, type 1 a picked image with its delete mark
 * (a child click).
 */
class QuestionImgAdapter(list: MutableList<QuestionSelectImgBean>) :
    BaseQuickAdapter<QuestionSelectImgBean, BaseViewHolder>(R.layout.rlv_question_img_item, list) {

    init {
        addChildClickViewIds(R.id.img_delete)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionSelectImgBean) {
        val isImage = item.type == 1
        holder.setGone(R.id.img_add, isImage)
        holder.setGone(R.id.img, !isImage)
        holder.setGone(R.id.img_delete, !isImage)
        if (isImage) {
            Glide.with(holder.itemView).load(item.url).into(holder.getView<ImageView>(R.id.img))
        }
    }
}
