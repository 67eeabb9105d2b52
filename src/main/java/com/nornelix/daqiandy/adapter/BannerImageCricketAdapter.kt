/*
 * Feeds the cricket banner, where each CricketBannerBean page is drawn in one of two shapes chosen
 * by redirectType. Type 2 is a video page: the match views are hidden, and a title plus a deploy
 * date taken from data.video are shown. Any other value is a match page with home and away names
 * and logos, a start time, a status tag that appears only for stage 1, and a live-stream row
 * driven by hasStream. Both shapes load the cover with a default image. A tap on the root reports
 * the item and its real page index to the single registered listener.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.airbnb.lottie.LottieAnimationView
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketBannerBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView
import com.nornelix.daqiandy.widgets.MarqueeTextView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils
import com.nornelix.base.utils.LogUtils

class BannerImageCricketAdapter(var context: Context) :
    BaseBannerAdapter<CricketBannerBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_image_cricket_title
    }

    override fun bindData(
        holder: BaseViewHolder<CricketBannerBean>,
        data: CricketBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        val imageView: ImageView? = holder.findViewById(R.id.image)
        val root:  ViewGroup? = holder.findViewById(R.id.root)
        val tvDate: TextView? = holder.findViewById(R.id.tv_date)
        val imgLeft = holder.findViewById<CricketCircularImageView>(R.id.img_left)
        val imgRight =  holder.findViewById<CricketCircularImageView>(R.id.img_right)
        val tvLeftName = holder.findViewById<TextView>(R.id.tv_left_name)
        val tvRightName = holder.findViewById<TextView>(R.id.tv_right_name)
        val tvTypeName = holder.findViewById<MarqueeTextView>(R.id.tv_type_name)
        val tvTypeName1 = holder.findViewById<MarqueeTextView>(R.id.tv_type_name1)
        val llType = holder.findViewById<LinearLayout>(R.id.ll_type)
        val llLive = holder.findViewById<LinearLayout>(R.id.ll_live)
        val lavLive = holder.findViewById<LottieAnimationView>(R.id.lav_live)
        val linearLayout = holder.findViewById<LinearLayout>(R.id.linearLayout)
        val bannerTitle = holder.findViewById<TextView>(R.id.bannerTitle)
        val tvDate1: TextView? = holder.findViewById(R.id.tv_date1)
        val MarqueeTextView = holder.findViewById<MarqueeTextView>(R.id.tv_title)


        LogUtils.logVerbose("data?.coverImage===" + data?.coverImage)
        // Every view toggled in this branch is set back explicitly in the else branch, so a
        // recycled page that switches between the two shapes shows no leftovers from the other
        // shape.
        if (data?.redirectType == 2){
            MarqueeTextView?.visibility = View.GONE
            tvDate?.visibility = View.GONE
            imgLeft?.visibility = View.GONE
            imgRight?.visibility = View.GONE
            tvLeftName?.visibility = View.GONE
            tvRightName?.visibility = View.GONE
            llType?.visibility = View.GONE
            llLive?.visibility = View.GONE

            linearLayout?.visibility = View.VISIBLE
            bannerTitle?.visibility = View.VISIBLE
            tvDate1?.visibility = View.VISIBLE


            // Both shapes make the same rounded-image call with radius 10, the cricket default
            // image and 340, and a missing cover URL becomes an empty string.
            imageView?.let {
                ImageLoader.loadRoundImage(
                    imageView,
                    context,
                    data?.coverImage?:"",
                    10,
                    R.mipmap.ic_cricket_banner_default,
                    340,
                )
            }

            // tvDate1 is written only when video.deployTime is present; otherwise it keeps its
            // previous text.
            if (data?.video?.deployTime != null){
                val time = DateUtil.getDate(data?.video?.deployTime?:0, "dd MMM,yyyy")
                tvDate1?.setText(time)
            }
            bannerTitle?.text = data?.video?.title


        }else{
            MarqueeTextView?.visibility = View.VISIBLE
            tvDate?.visibility = View.VISIBLE
            imgLeft?.visibility = View.VISIBLE
            imgRight?.visibility = View.VISIBLE
            tvLeftName?.visibility = View.VISIBLE
            tvRightName?.visibility = View.VISIBLE
            llType?.visibility = View.VISIBLE
            llLive?.visibility = View.VISIBLE

            linearLayout?.visibility = View.GONE
            bannerTitle?.visibility = View.GONE
            tvDate1?.visibility = View.GONE

            imageView?.let {
                ImageLoader.loadRoundImage(
                    it,
                    context,
                    data?.coverImage?:"",
                    10,
                    R.mipmap.ic_cricket_banner_default,
                    340,
                )
            }
            MarqueeTextView?.text = data?.match?.matchName
            // startTime is a string, so it must be non-null and non-empty before toLong() turns it
            // into a timestamp for the HH_MM_EEEE_MMM_DD pattern. A non-numeric value would throw
            // NumberFormatException here.
            if (data?.match?.startTime != null && data?.match?.startTime?.isNotEmpty() == true) {
                tvDate?.text = DateUtil.getDate(data?.match?.startTime!!.toLong(), DateUtil.HH_MM_EEEE_MMM_DD)
            }
            tvLeftName?.text = data?.match?.home?.name
            tvRightName?.text = data?.match?.away?.name

            //用了自定义的view文件， 加载图片方法得不一样。。。。
            imgLeft?.img?.let {
                // The logos go into the inner img view of CricketCircularImageView, with
                // ic_sport_default as the default drawable and 56 as the last argument. A null
                // logo is passed straight to the loader.
                ImageLoader.loadImageWithDefault(
                    it,
                    context,
                    data?.match?.home?.logo,
                    R.drawable.ic_sport_default,
                    56
                )
            }
            imgRight?.img?.let {
                ImageLoader.loadImageWithDefault(
                    it,
                    context,
                    data?.match?.away?.logo,
                    R.drawable.ic_sport_default,
                    56
                )
            }

            //以这个状态值为判断，
            // stage： 1: check status
            if (data?.match?.stage == 1) {
                // Both status views get the same text, and the live check below decides which one
                // is visible. Example: status " LIVE " trims to "LIVE" and matches
                // case-insensitively, so the Lottie animation and tvTypeName are shown; "Finished"
                // shows only tvTypeName1.
                tvTypeName?.text = data?.match?.status
                tvTypeName1?.text = data?.match?.status
                llType?.visibility = View.VISIBLE
                //直播和非直播状态，首页暂时这么写
                if (data?.match?.status?.trim()?.equals("live",true) == true) {
                    lavLive?.visibility = View.VISIBLE
                    tvTypeName?.visibility = View.VISIBLE
                    tvTypeName1?.visibility = View.GONE
                } else {
                    lavLive?.visibility = View.GONE
                    tvTypeName?.visibility = View.GONE
                    tvTypeName1?.visibility = View.VISIBLE
                }


            } else {
                // Outside stage 1, the type row is hidden and tvTypeName is cleared.
                tvTypeName?.text = ""
                llType?.visibility = View.GONE
            }

            //是否显示顶部直播播放图标
            if (data?.match?.hasStream == true) {
                // llLive is shown at the start of the branch, but hasStream makes the final call
                // here: false or null hides it.
                llLive?.visibility = View.VISIBLE
            } else {
                llLive?.visibility = View.GONE
            }
        }






        // Same mapping as the plain banner: the position is read when clicked and passed through
        // BannerUtils before reaching the listener.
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
        fun onSubViewClick(model: CricketBannerBean?, position: Int)
    }
}
