/*
 * Feeds the sports video banner: each page shows a SportVideo's rounded cover, title and formatted
 * deploy date. Tapping the page root reports the video and its real page index to a single
 * registered listener. getLayoutId returns one layout for every view type. The listener is held in
 * a nullable field, so clicks made before setOnSubViewClickListener is called reach no one.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SportVideo
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class BannerImageAdapter(var context: Context) :
    BaseBannerAdapter<SportVideo>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_image_title
    }

    override fun bindData(
        holder: BaseViewHolder<SportVideo>,
        data: SportVideo?,
        position: Int,
        pageSize: Int
    ) {
        val imageView: ImageView? = holder.findViewById(R.id.image)
        val root:  ViewGroup? = holder.findViewById(R.id.root)
        val tvTitle: TextView? = holder.findViewById(R.id.bannerTitle)
        val tvDate: TextView? = holder.findViewById(R.id.tv_date)
        // A null item or a null videoImg passes an empty URL to the loader.
        imageView?.let {
            ImageLoader.loadRoundImage(
                it,
                context,
                data?.videoImg?:"",
                10,
                imgWidth = 340,
            )
        }
        // The date is written only when deployTime is present; otherwise tvDate keeps whatever
        // text the page already had.
        if (data?.deployTime != null){
            val time = DateUtil.getDate(data?.deployTime!!, "dd MMM,yyyy")
            tvDate?.setText(time)
        }
        tvTitle?.text = data?.title

        // The holder position is read at click time and passed through BannerUtils, so the
        // listener gets the mapped position, not the raw adapter position.
        root?.onViewClick {
            val pos =
                BannerUtils.getRealPosition(holder.absoluteAdapterPosition, mList.size)
            clickListener?.onSubViewClick(data, pos)
        }
    }

    private var clickListener: OnSubViewClickListener? = null

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnSubViewClickListener(listener: OnSubViewClickListener) {
        this.clickListener = listener
    }

    interface OnSubViewClickListener {
        fun onSubViewClick(model: SportVideo?, position: Int)
    }
}
