/*
 * Binds a comment list that mixes top-level comments (type 0) with replies (type 1) from a list of
 * MultipleSportCommendItem. The full convert fills every view of a row from parentData or
 * childData, whichever matches the type. The payload overload rewrites only the like count, the
 * reply count and the like icon, so a partial refresh leaves avatars, images and text in place.
 * Rows of type 2 and 3 are given layouts in init, but neither convert has a branch for them. Taps
 * on llLike and llReport reach the caller through the adapter's child-click listener.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.commentConversion
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleSportCommendItem

class SportVideoCommentAdapter(data: MutableList<MultipleSportCommendItem>) :
    BaseMultiItemQuickAdapter<MultipleSportCommendItem, BaseViewHolder>(data) {

    /**
     * Each addItemType pairs the itemType value that convert switches on with the layout inflated
     * for it.
     */
    init {
        addItemType(
            0,
            R.layout.rlv_sport_parent_item
        )
        addItemType(
            1,
            R.layout.rlv_sport_comment_child_item
        )
        addItemType(
            2,
            R.layout.rlv_comment_more_item
        )
        addItemType(
            3,
            R.layout.rlv_film_comment_item
        )

        // Registering these ids makes the base adapter forward their clicks to the child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.llLike, R.id.llReport)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleSportCommendItem) {
        when (item.itemType) {
            0 -> {
                // If parentData is null, nothing is written, so the recycled view keeps the values
                // from its last bind.
                item.parentData?.let { data ->
                    val ivUserAvatar: ImageView = holder.getView(R.id.ivUserAvatar)
                    ImageLoader.loadAvatar(
                        ivUserAvatar,
                        context,
                        data.userImg,
                        R.mipmap.icon_user_head,
                        32
                    )
                    holder.setText(R.id.tvUserName, data.nickname)

                    val tvCommentContent: TextView = holder.getView(R.id.tvCommentContent)
                    // Empty or null content hides the text view instead of leaving a blank gap; it
                    // is shown again on the next non-empty bind.
                    if (data.content != null && data.content!!.isNotEmpty()) {
                        tvCommentContent.text = data.content!!
                        tvCommentContent.visibility = View.VISIBLE
                    } else {
                        tvCommentContent.visibility = View.GONE
                    }

                    val img: ImageView = holder.getView(R.id.img)
                    // Only the first image of imgs is shown; further entries are ignored.
                    if (data.imgs != null && data.imgs!!.isNotEmpty()) {
                        img.visibility = View.VISIBLE
                        ImageLoader.loadImage(
                            img,
                            context,
                            data.imgs!![0].imgUrl,
                            R.drawable.ic_big_img_empty,
                            112
                        )
                    } else {
                        img.visibility = View.GONE
                    }

                    holder.setText(
                        R.id.tvReplyTime,
                        DateUtil.formatDeployDate(context, data.deployDate)
                    )
                    // When thumbsUpCount is null the label shows "0"; otherwise commentConversion
                    // formats the count.
                    holder.setText(
                        R.id.tvLike,
                        (data.thumbsUpCount?.let { it.commentConversion() } ?: 0).toString()
                    )
                    holder.setText(
                        R.id.tvMsg,
                        (data.replyCount?.let { it.commentConversion() } ?: 0).toString()
                    )
                    val imgLike: ImageView = holder.getView(R.id.imgLike)
                    // Any non-zero isThumbsUp marks the icon as selected, which is the liked look.
                    imgLike.isSelected = data.isThumbsUp != 0
                }
            }

            1 -> {
                // Replies read childData; a null childData leaves the row as it was last bound.
                item.childData?.let { data ->
                    val ivReplyUserAvatar: ImageView = holder.getView(R.id.ivReplyUserAvatar)
                    ImageLoader.loadAvatar(
                        ivReplyUserAvatar,
                        context,
                        data.userImg,
                        R.mipmap.icon_user_head,
                        32
                    )
                    holder.setText(R.id.tvUserName, data.nickname)
                    holder.setText(
                        R.id.tvReplyTime,
                        DateUtil.formatDeployDate(context, data.deployDate)
                    )
                    holder.setText(
                        R.id.tvLike,
                        (data.thumbsUpCount?.let { it.commentConversion() } ?: 0).toString()
                    )
                    holder.setText(
                        R.id.tvMsg,
                        (data.replyCount?.let { it.commentConversion() } ?: 0).toString()
                    )
                    // With a reply target the text becomes "Re @name:content", and only the
                    // "@name:" part is colored.
                    if (data.replyUserInfo != null) {
                        val name = "@${data.replyUserInfo!!.nickName}:"
                        val text = "Re $name${data.content}"
                        val styledText = SpannableString(text)
                        // The span starts at 3 to skip "Re " and has the length of name. For
                        // nickName "Ann", name is "@Ann:" (5 chars), so chars 3 to 8 get the
                        // color.
                        styledText.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.sport_video_comment_name
                                )
                            ), 3, name.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.tvCommentContent, styledText)
                    } else {
                        // Without replyUserInfo the reply shows its content plain, with no prefix.
                        holder.setText(R.id.tvCommentContent, data.content)
                    }

                    val imgLike: ImageView = holder.getView(R.id.imgLike)
                    imgLike.isSelected = data.isThumbsUp != 0
                }
            }
        }
    }

    companion object {
        const val PAYLOAD = "payload"
    }

    /**
     * Called for partial updates; the payload contents are never checked, so any payload re-binds
     * the same three views.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultipleSportCommendItem,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        when (item.itemType) {
            0 -> {
                item.parentData?.let { data ->
                    holder.setText(
                        R.id.tvLike,
                        (data.thumbsUpCount?.let { it.commentConversion() } ?: 0).toString()
                    )

                    holder.setText(
                        R.id.tvMsg,
                        (data.replyCount?.let { it.commentConversion() } ?: 0).toString()
                    )

                    val imgLike: ImageView = holder.getView(R.id.imgLike)
                    imgLike.isSelected = data.isThumbsUp != 0
                }
            }

            1 -> {
                item.childData?.let { data ->
                    holder.setText(
                        R.id.tvLike,
                        (data.thumbsUpCount?.let { it.commentConversion() } ?: 0).toString()
                    )

                    holder.setText(
                        R.id.tvMsg,
                        (data.replyCount?.let { it.commentConversion() } ?: 0).toString()
                    )

                    val imgLike: ImageView = holder.getView(R.id.imgLike)
                    imgLike.isSelected = data.isThumbsUp != 0
                }
            }
        }
    }
}
