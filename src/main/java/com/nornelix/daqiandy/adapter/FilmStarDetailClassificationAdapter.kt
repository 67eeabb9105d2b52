/*
 * Binds actor entries to cards with an avatar, a name and a director tag. A null or blank avatar
 * sets the default director drawable directly. Otherwise the avatar URL is loaded through
 * loadRoundImageNet1, with that drawable passed as an argument. A hidden director tag uses
 * INVISIBLE, so it keeps its space and names stay aligned across cards.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nornelix.base.ext.loadRoundImageNet1
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class FilmStarDetailClassificationAdapter(list: MutableList<MovieResult.ActorBean>?) : BaseQuickAdapter<MovieResult.ActorBean, BaseViewHolder>(R.layout.item_detail_film_star_classification, list) {
    override fun convert(holder: BaseViewHolder, item: MovieResult.ActorBean) {
        val img = holder.getView<ImageView>(R.id.sdvItemFilmStarAvatar)

        // Both the null case and the blank case fall back to the same drawable, so a recycled view
        // never keeps the previous actor's photo.
        item.avatar?.let {
            if (it.isBlank()) {
                img.setImageResource(R.drawable.ic_default_director)
            } else {
                img.loadRoundImageNet1(
                    context,
                    it,
                    5,
                    R.drawable.ic_default_director,
                    80
                )
            }
        } ?: img.setImageResource(R.drawable.ic_default_director)

        holder.setText(
            R.id.tvItemFilmStarName, item.name
        )
        val tv_director = holder.getView<TextView>(R.id.tv_director)
        if (item.isDirector) { //导演
            tv_director.visibility = View.VISIBLE
        } else {
            tv_director.visibility = View.INVISIBLE
        }
    }
}
