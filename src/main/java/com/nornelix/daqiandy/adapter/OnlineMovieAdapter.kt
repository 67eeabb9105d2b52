package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/** The home row of films most watched online now (category type 13): the film card with its viewer count. */
class OnlineMovieAdapter(list: MutableList<CategoryHomeContent>?, pageSource: String) :
    NormalClassificationAdapter(list, R.layout.item_online_movie_classification, pageSource) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        super.convert(holder, item)
        holder.setText(R.id.tvOnlineUsers, context.getString(R.string.home_online_users, item.onlineUsers ?: 0L))
    }
}
