/*
 * Shows a comment thread as a flat list of typed rows, where type 1 is the parent comment and type
 * 2 is a reply. Each of these rows shows an avatar, a name, the content and a formatted post time.
 * Types 3 and 4 have layouts registered but no binding branch in convert, so their views keep
 * whatever the layout inflates. Taps on avatars, header initials and the more control go to the
 * host's child-click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultiItemFilmCommentItem
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil

class DetailReplyAdapter: BaseMultiItemQuickAdapter<MultiItemFilmCommentItem, BaseViewHolder>(
    null){

    init {
        // These numbers are the itemType values that convert switches on.
        addItemType(1, R.layout.item_detail_reply)
        addItemType(2, R.layout.rlv_film_comment_child_item)
        addItemType(3, R.layout.rlv_comment_more_item)
        addItemType(4, R.layout.rlv_film_comment_item)
        addChildClickViewIds(R.id.ivUserAvatar,R.id.ivReplyUserAvatar,R.id.ctl_more,R.id.tvUserHeadDefault,R.id.tvReplyUserHeadDefault)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemFilmCommentItem) {
        when(item.itemType){
            1 -> {
                item.run {
                    val parent = this.parentData
                    val headText:TextView=holder.getView(R.id.tvUserHeadDefault)
                    // When there is an image URL, the avatar loads and the initial is hidden. When
                    // the URL is null or empty, the default icon shows and the initial displays
                    // the nickname's first character, or nothing when the nickname is null.
                    if (!parent?.userImg.isNullOrEmpty()) {
                        ImageLoader.loadAvatar(holder.getView(R.id.ivUserAvatar), context, parent?.userImg, R.mipmap.icon_user_head, 32)
                        headText.visibility = View.GONE
                    } else {
                        holder.setImageResource(R.id.ivUserAvatar, R.mipmap.icon_user_head)
                        headText.visibility = View.VISIBLE
                        headText.text = parent?.nickname?.take(1)
                    }
                    holder.setText(R.id.tvUserName,parent?.nickname)
                    holder.setText(R.id.tvCommentContent,parent?.content)
                    holder.setText(R.id.tvReplyTime,  DateUtil.formatDeployDate(context, parent?.deployDate))
                }
            }
            2 -> {
                item.run {
                    val child = this.childData
                    val headText:TextView=holder.getView(R.id.tvReplyUserHeadDefault)
                    if (!child?.userImg.isNullOrEmpty()) {
                        ImageLoader.loadAvatar(holder.getView(R.id.ivReplyUserAvatar), context, child?.userImg, R.mipmap.icon_user_head, 32)
                        headText.visibility = View.GONE
                    } else {
                        holder.setImageResource(R.id.ivReplyUserAvatar, R.mipmap.icon_user_head)
                        headText.visibility = View.VISIBLE
                        headText.text = child?.nickname?.take(1)
                    }
                    holder.setText(R.id.tvUserName,child?.nickname)
                    val replyUser:TextView = holder.getView(R.id.tv_reply_user)
                    val replyUserInfo = child?.replyUserInfo
                    // A reply aimed at another user gets an "@name:" prefix in a separate view;
                    // otherwise that view is hidden and only the content shows.
                    if (replyUserInfo!=null){
                        holder.setText(R.id.tvCommentContent,child?.content.toString())
                        replyUser.text = "@"+ replyUserInfo.nickName + ":"
                        replyUser.visibility = View.VISIBLE
                    }else{
                        holder.setText(R.id.tvCommentContent,child?.content.toString())
                        replyUser.visibility = View.GONE
                    }
                    holder.setText(R.id.tvReplyTime,  DateUtil.formatDeployDate(context, child?.deployDate))
                }
            }

        }
    }
}
