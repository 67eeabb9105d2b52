package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VideoFeatureBean

/**
 * @Description: 首页功能电影类型页
 */
class HomeFilmTypeAdapter(list: MutableList<VideoFeatureBean>?) :
    BaseQuickAdapter<VideoFeatureBean, BaseViewHolder>(
        R.layout.layout_home_film_type,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoFeatureBean) {
        val sdvImg1 = holder.getView<ImageView>(R.id.sdvImg1)
        // A null coverImage still goes through the loader, which drops the previous item's load
        // and shows the empty placeholder.
        ImageLoader.loadCoverImage(sdvImg1,context,item.coverImage,10,R.drawable.ic_big_img_empty,167)
    }

}
