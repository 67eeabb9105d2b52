/*
 * Renders film comments in one of two layouts per item, a pinned block (ctTop) or a normal block
 * (ctCommon), and hides the other one. A full bind fills the avatar, name, praise state and count,
 * title, content, up to three images and a date-and-reply tag. A partial bind refreshes only the
 * praise views of both blocks, and only when the payload map's THUMBS_UP_KEY entry is true. Before
 * sending that payload, the caller must update isThumbsUp and thumbsUpCount on the item.
 * Registered child views route taps to the adapter's child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmCommentBean

class DetailNavCommentAdapter : BaseQuickAdapter<FilmCommentBean, BaseViewHolder>(R.layout.item_detail_comment) {

    /**
     * Both the pinned and the normal version of each clickable view are registered, since either
     * block may be the one shown.
     */
    init {
        addChildClickViewIds(R.id.ivPraiseBtn)
        addChildClickViewIds(R.id.tvPraiseNum)
        addChildClickViewIds(R.id.ivUserAvatar)
        addChildClickViewIds(R.id.tvHeadDefault)
        addChildClickViewIds(R.id.ivPraiseBtnTop)
        addChildClickViewIds(R.id.tvPraiseNumTop)
        addChildClickViewIds(R.id.ivUserAvatarTop)
        addChildClickViewIds(R.id.tvHeadDefaultTop)
        addChildClickViewIds(R.id.imgOperateTop)
        addChildClickViewIds(R.id.imgOperate)
    }

    override fun convert(holder: BaseViewHolder, item: FilmCommentBean) {
        val ctTop = holder.getView<ConstraintLayout>(R.id.ctTop)
        val ctCommon = holder.getView<ConstraintLayout>(R.id.ctCommon)
        // Only an isTop equal to 1 selects the pinned block; null or any other value falls to the
        // normal block.
        val topState = item.isTop
        if (topState != null && topState == 1) {
            ctCommon.visibility = View.GONE
            ctTop.visibility = View.VISIBLE
            val layoutPosition = holder.getView<TextView>(R.id.tvHeadDefaultTop)
            // With no avatar URL, a default head image is shown and the TextView held in
            // layoutPosition overlays the first character of the nickname, e.g. "abc" gives "a"; a
            // null nickname leaves that text null.
            if (item.userImg.isNullOrEmpty()) {
                ImageLoader.loadDrawable(holder.getView(R.id.ivUserAvatarTop), context, R.mipmap.icon_user_head)
                layoutPosition.visibility = View.VISIBLE
                layoutPosition.text = item.nickname?.take(1)
            } else {
                ImageLoader.load(
                    imageView = holder.getView(R.id.ivUserAvatarTop),
                    context = context,
                    uri = item.userImg,
                    errorImage = R.mipmap.icon_user_head,
                    radius = 32
                )
                layoutPosition.visibility = View.GONE
            }
            holder.setText(R.id.tvUserNameTop, item.nickname)
            // A null or non-1 isThumbsUp counts as not praised; the result drives the selected
            // state of both the button and the count view.
            val praiseState = item.isThumbsUp == 1
            holder.getView<ImageView>(R.id.ivPraiseBtnTop).isSelected = praiseState
            holder.getView<TextView>(R.id.tvPraiseNumTop).isSelected = praiseState
            holder.setText(R.id.tvPraiseNumTop, formatCount(item.thumbsUpCount))
            holder.setText(R.id.tvCommentTitleTop, "        ${item.title}")
            holder.setText(R.id.tvCommentContentTop, item.content)
            val imgs = arrayListOf<ImageView>()
            imgs.add(holder.getView(R.id.ivCommentImage0Top))
            imgs.add(holder.getView(R.id.ivCommentImage1Top))
            imgs.add(holder.getView(R.id.ivCommentImage2Top))
            // The three image slots follow the image count. With no images, all slots are hidden
            // with GONE. With two images, e.g., slots 0 and 1 are shown and slot 2 is set
            // INVISIBLE, keeping its space. A shown slot whose entry or imgUrl is null gets no new
            // image loaded.
            val state = item.imgs.isNullOrEmpty()
            if (state) {
                imgs.forEach {
                    it.visibility = View.GONE
                }
            } else {
                val count = imgs.size
                for (i in 0 until count) {
                    val child = imgs[i]
                    if (i < item.imgs!!.size) {
                        child.visibility = View.VISIBLE
                        item.imgs?.get(i)?.imgUrl?.let {
                            ImageLoader.loadRounded(imgs[i], context, it, null, 112)
                        }
                    } else {
                        child.visibility = View.INVISIBLE
                    }
                }
            }
            val createTime = context.resources.getString(R.string.detail_film_comment_create_time)
            val commentCountText =
                context.resources.getString(R.string.detail_film_comment_comment_count)
            // The tag reads as the create-time label, the formatted deploy date, a full-width bar,
            // then the reply count (null shown as 0) and its label.
            holder.setText(
                R.id.tvCommentTagTop,
                createTime + DateUtil.formatDeployDate(context, item.deployDate) + " ｜ " + "${item.replyCount ?: 0} $commentCountText"
            )
        } else {
            // Same steps as the pinned branch but on the normal block's view ids, and here the
            // title is set without leading spaces.
            ctCommon.visibility = View.VISIBLE
            ctTop.visibility = View.GONE
            val layoutPosition = holder.getView<TextView>(R.id.tvHeadDefault)
            if (item.userImg.isNullOrEmpty()) {
                ImageLoader.loadDrawable(holder.getView(R.id.ivUserAvatar), context, R.mipmap.icon_user_head)
                layoutPosition.visibility = View.VISIBLE
                layoutPosition.text = item.nickname?.take(1)
            } else {
                ImageLoader.load(
                    imageView = holder.getView(R.id.ivUserAvatar),
                    context = context,
                    uri = item.userImg,
                    errorImage = R.mipmap.icon_user_head,
                    radius = 32
                )
                layoutPosition.visibility = View.GONE
            }
            holder.setText(R.id.tvUserName, item.nickname)
            val praiseState = item.isThumbsUp == 1
            holder.getView<ImageView>(R.id.ivPraiseBtn).isSelected = praiseState
            holder.getView<TextView>(R.id.tvPraiseNum).isSelected = praiseState
            holder.setText(R.id.tvPraiseNum, formatCount(item.thumbsUpCount))
            holder.setText(R.id.tvCommentTitle, item.title)
            holder.setText(R.id.tvCommentContent, item.content)
            val imgs = arrayListOf<ImageView>()
            imgs.add(holder.getView(R.id.ivCommentImage0))
            imgs.add(holder.getView(R.id.ivCommentImage1))
            imgs.add(holder.getView(R.id.ivCommentImage2))
            val state = item.imgs.isNullOrEmpty()
            if (state) {
                imgs.forEach {
                    it.visibility = View.GONE
                }
            } else {
                val count = imgs.size
                for (i in 0 until count) {
                    val child = imgs[i]
                    if (i < item.imgs!!.size) {
                        child.visibility = View.VISIBLE
                        item.imgs?.get(i)?.imgUrl?.let {
                            ImageLoader.loadRounded(imgs[i], context, it, null, 112)
                        }
                    } else {
                        child.visibility = View.INVISIBLE
                    }
                }
            }
            val createTime = context.resources.getString(R.string.detail_film_comment_create_time)
            val commentCountText =
                context.resources.getString(R.string.detail_film_comment_comment_count)
            holder.setText(
                R.id.tvCommentTag,
                createTime + DateUtil.formatDeployDate(context, item.deployDate) + " ｜ " + "${item.replyCount ?: 0} $commentCountText"
            )
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: FilmCommentBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // The check passes unless the first payload is an empty map. A non-map first payload makes
        // the safe cast null, and null != false is true.
        if (payloads.isNotEmpty() && (payloads[0] as? Map<*, *>)?.isNotEmpty() != false) {
            for (payload in payloads) {
                if (payload is MutableMap<*, *>) {
                    // Payload maps are read with Int keys, and only a true value under
                    // THUMBS_UP_KEY triggers the refresh. The refresh sets the praise views of
                    // both blocks, so it works whichever block is visible.
                    if ((payload as MutableMap<Int, Any>)[THUMBS_UP_KEY] == true) {
                        val praiseState = item.isThumbsUp == 1
                        holder.getView<ImageView>(R.id.ivPraiseBtn).isSelected = praiseState
                        holder.getView<TextView>(R.id.tvPraiseNum).isSelected = praiseState
                        holder.setText(R.id.tvPraiseNum, formatCount(item.thumbsUpCount))
                        holder.getView<ImageView>(R.id.ivPraiseBtnTop).isSelected = praiseState
                        holder.getView<TextView>(R.id.tvPraiseNumTop).isSelected = praiseState
                        holder.setText(R.id.tvPraiseNumTop, formatCount(item.thumbsUpCount))
                    }
                }
            }
        }
    }

    /**
     * Null or negative counts show "0", and counts below 1000 show as they are. Larger counts are
     * divided by 1000 and shown with one decimal and a k suffix, e.g. 1234 gives 1.234 and "1.2k".
     * String.format uses the default locale, so the decimal mark may differ.
     */
    fun formatCount(count: Int?): String {
        return when {
            count == null || count < 0 -> "0"
            count < 1000 -> {
                count.toString()
            }

            else -> {
                String.format("%.1fk", count / 1000.0f)
            }
        }
    }

    companion object {
        /**
         * Map key that payload senders set to true to ask for a praise-only refresh.
         */
        val THUMBS_UP_KEY = 1
    }
}
