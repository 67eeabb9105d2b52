/*
 * Binds replies inside a film comment. A reply to another user starts with a coloured "@nickname"
 * prefix, and the delete button appears only on the signed-in user's own replies. The button is
 * registered in init for the child-click listener. Each row also shows the nickname, formatted
 * post time and avatar.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.storage.UserStorage
import app.textspan.ImageLoader
import app.textspan.setColoredSubstring
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmCommentBean

class CommentInnerAdapter : BaseQuickAdapter<FilmCommentBean, BaseViewHolder>(R.layout.item_detail_comment_inner) {

    init {
        // 删除按钮的子项事件
        addChildClickViewIds(R.id.tv_delete_inner)
    }

    override fun convert(holder: BaseViewHolder, item: FilmCommentBean) {
        holder.setText(R.id.tvUserNameTop, item.nickname)
        val tvCommentContent = holder.getView<TextView>(R.id.tvCommentContent)
        if (item.replyUserInfo != null) {
            // Two trailing spaces keep the mention apart from the text. setColoredSubstring
            // colours just this prefix inside fullText.
            val prefixText = "@${item.replyUserInfo?.nickName}  "
            val fullText = prefixText + item.content
            tvCommentContent.setColoredSubstring(fullText, prefixText, context.resources.getColor(R.color.film_detail_comment_content))
        } else {
            holder.setText(R.id.tvCommentContent, item.content)
        }
        holder.setText(R.id.tv_comment_time, DateUtil.formatDeployDate(context, item.deployDate))
        // The delete button is shown only when the reply's uid equals the stored user's uid.
        holder.getView<View>(R.id.tv_delete_inner).visibility = if (item.uid == UserStorage.getUser()?.uid) View.VISIBLE else View.GONE

        // The avatar loads from userImg, with the default head icon as placeholder.
        ImageLoader.loadWithPlaceholder(
            holder.getView<ImageView>(R.id.tvHeadDefaultTop),
            context,
            item.userImg,
            R.mipmap.icon_user_head,
            32
        )
    }
}
