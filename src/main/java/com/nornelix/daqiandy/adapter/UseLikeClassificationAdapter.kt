package com.nornelix.daqiandy.adapter

import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.UserLikeBean

/** The home "guess you like" row (category type 8): the cover and title of each film. */
class UseLikeClassificationAdapter(list: MutableList<UserLikeBean>?) :
    BaseQuickAdapter<UserLikeBean, BaseViewHolder>(R.layout.item_use_like_classification, list) {

    override fun convert(holder: BaseViewHolder, item: UserLikeBean) {
        item.coverImage?.let { ImageLoader.loadImage(holder.getView(R.id.sdvItemCover), context, it, 0, 0, 110) }
        holder.setText(R.id.tv_name, item.title)
    }
}
