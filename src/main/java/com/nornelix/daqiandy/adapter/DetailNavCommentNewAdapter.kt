/*
 * Binds top-level film comments, each with a nested list of its first replies, and lets the host
 * edit those reply lists in place. A full bind builds a fresh CommentInnerAdapter for the row's
 * reply RecyclerView and fills it from firstReplyLog. It adds a "more" footer when the reply total
 * is larger than what is loaded. Reply taps and footer taps reach the host through
 * ReplyActionListener with the outer row position. addReply, addReplies and removeReply edit a
 * row's list and then rebind that row, while a praise-only refresh goes through the payload
 * overload.
 */
package com.nornelix.daqiandy.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.storage.UserStorage
import app.textspan.ImageLoader
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmCommentBean

class DetailNavCommentNewAdapter :
    BaseQuickAdapter<FilmCommentBean, BaseViewHolder>(R.layout.item_detail_comment_new, null) {

    /**
     * Reassigned on every full bind, so it refers to the inner adapter of the row bound most
     * recently, not to any particular row.
     */
    lateinit var innerAdapter: CommentInnerAdapter

    /**
     * When this is null, reply taps, reply deletions and load-more taps are ignored.
     */
    var innerListener: ReplyActionListener? = null

    companion object {
        /**
         * Used as a key in change-payload maps; a map with this key set to true asks convert to
         * refresh only the praise state.
         */
        private const val PAYLOAD_THUMBS_UP = 1
        fun getThumbsUpPayload(): Int = PAYLOAD_THUMBS_UP
    }

    init {
        // Taps on these ids go to the host's child-click listener instead of the row click.
        addChildClickViewIds(R.id.ivPraiseBtn)
        addChildClickViewIds(R.id.tvPraiseNum)
        addChildClickViewIds(R.id.ivUserAvatar)
        addChildClickViewIds(R.id.tvHeadDefault)
        addChildClickViewIds(R.id.imgReport)
        addChildClickViewIds(R.id.tv_delete)
    }

    @SuppressLint("DefaultLocale")
    private fun formatCount(count: Int?): String {
        // Null or negative counts show "0", counts below 1000 show as plain numbers, and larger
        // counts show in thousands with one decimal in the default locale. For example, 1500 gives
        // "1.5k" and 1000 gives "1.0k".
        if (count == null || count < 0) return "0"
        return if (count < 1000) "$count" else String.format("%.1fk", count / 1000f)
    }

    fun mergeUniqueComments(
        target: MutableList<FilmCommentBean>,
        incoming: List<FilmCommentBean>
    ) {
        // The set starts with the ids already in target. Set.add returns false for an id already
        // seen, so a reply that repeats an existing id, or an id earlier in incoming, is skipped
        // and the order is kept.
        val existingIds = target.asSequence().map { it.id }.toMutableSet()
        incoming.forEach { reply ->
            if (existingIds.add(reply.id)) target.add(reply)
        }
    }

    override fun convert(holder: BaseViewHolder, item: FilmCommentBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Nothing happens here for an empty payload list.
        if (payloads.isNotEmpty()) {
            val payLoad = payloads[0]
            val payLoadMap = payLoad as? Map<*, *>
            // This is skipped only when the first payload is an empty map. Otherwise every payload
            // is checked, and any mutable map with the praise key set to true refreshes the praise
            // icon, the selected state and the formatted count.
            if (payLoadMap == null || payLoadMap.isNotEmpty()) {
                for (p in payloads) {
                    if (p is MutableMap<*, *>) {
                        if (p[getThumbsUpPayload()] == true) {
                            val isPraised = item.isThumbsUp == 1
                            holder.getView<ImageView>(R.id.ivPraiseBtn)?.isSelected = isPraised
                            holder.getView<TextView>(R.id.tvPraiseNum)?.isSelected = isPraised
                            holder.setText(R.id.tvPraiseNum, formatCount(item.thumbsUpCount))
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FilmCommentBean) {
        holder.setText(R.id.tvUserName, item.nickname)
        holder.setText(R.id.tvCommentTitle, item.title)
        holder.setText(R.id.tvCommentContent, item.content)
        holder.setText(R.id.tvPraiseNum, formatCount(item.thumbsUpCount))
        ImageLoader.loadAvatar(
            holder.getView(R.id.tvHeadDefault),
            context,
            item.userImg,
            R.mipmap.icon_user_head,
            32
        )
        // A pinned comment (isTop == 1) gets the highlighted background, the top marker and an
        // indented title; other comments get the default background with the marker hidden.
        holder.getView<LinearLayout>(R.id.ll_comment_movie).setBackgroundResource(
            if (item.isTop == 1) R.drawable.shape_rec_round_8_bg else R.drawable.shape_rec_round_8_default_bg
        )
        val isPraised = item.isThumbsUp == 1
        holder.getView<ImageView>(R.id.ivPraiseBtn)?.isSelected = isPraised
        holder.getView<TextView>(R.id.tvPraiseNum)?.isSelected = isPraised
        holder.getView<View>(R.id.imgTop).visibility =
            if (item.isTop == 1) View.VISIBLE else View.GONE
        // The delete control shows only when the comment's uid equals the stored user's uid.
        holder.getView<View>(R.id.tv_delete).visibility =
            if (item.uid == UserStorage.getUser()?.uid) View.VISIBLE else View.GONE
        // This runs after the plain title is set above, so it replaces that title only for pinned
        // rows.
        if (item.isTop == 1) {
            holder.setText(R.id.tvCommentTitle, "        " + item.title)
        }

        holder.setText(R.id.tv_comment_time, DateUtil.formatDeployDate(context, item.deployDate))

        val recyclerReply = holder.getView<RecyclerView>(R.id.recycler_reply)
        recyclerReply.layoutManager = LinearLayoutManager(recyclerReply.context)
        // A new inner adapter is made on each bind, so the listeners and footer below start fresh
        // for this row's replies.
        innerAdapter = CommentInnerAdapter()
        recyclerReply.adapter = innerAdapter
        innerAdapter.setList(item.firstReplyLog)
        recyclerReply.isNestedScrollingEnabled = false

        // A tap on a reply row reports the outer row's current position and the tapped reply
        // through onCommentDelete. That position can be RecyclerView.NO_POSITION if the row is no
        // longer bound.
        innerAdapter.setOnItemClickListener { adapter, _, position ->
            AnalyticsEvents.logTrailerReplyClick()
            val reply = adapter.getItem(position) as FilmCommentBean
            innerListener?.onCommentDelete(holder.bindingAdapterPosition, reply)
        }

        innerAdapter.setOnItemChildClickListener { _, view, position ->
            if (R.id.tv_delete_inner == view.id) {
                // The reply is looked up in the outer item's list by its inner position, which
                // matches because the footer only ever comes after the replies.
                item.firstReplyLog?.get(position)?.let { reply ->
                    innerListener?.onReplyDelete(holder.bindingAdapterPosition, reply)
                }
            }
        }

        val replyCount = item.replyCount
        // itemCount is read before any footer is added, so it counts only the loaded replies. If
        // the total is null or every reply is loaded, no footer is shown; with replyCount 10 and 3
        // loaded, a footer appears.
        if (replyCount == null || replyCount <= innerAdapter.itemCount) {
            innerAdapter.removeAllFooterView()
        } else {
            val footer = LayoutInflater.from(context)
                .inflate(R.layout.comment_item_more, null, false)
            // On page 0 the footer shows how many replies remain, for example 10 - 3 = "7"; on
            // later pages it shows a generic view-more text.
            val moreText = if (item.page == 0) {
                context.getString(
                    R.string.total_comments,
                    (replyCount - innerAdapter.itemCount).toString()
                )
            } else {
                context.getString(R.string.view_more_replies)
            }

            footer.findViewById<TextView>(R.id.tv_more)?.text = moreText

            // This asks the host for the next page; page on the item changes only if the host
            // updates it.
            footer.setOnClickListener {
                //请求更多数据
                innerListener?.onLoadMoreReplies(
                    holder.bindingAdapterPosition, item.id, item.page + 1
                )

            }
            innerAdapter.addFooterView(footer)
        }
    }

    fun addReply(position: Int, comment: FilmCommentBean) {
        if (position !in data.indices) return
        val parent = data[position]
        if (parent.firstReplyLog == null) parent.firstReplyLog = arrayListOf()
        // The count grows only when the add succeeds; a null count counts as 0, so it becomes 1.
        if (parent.firstReplyLog!!.add(comment)) {
            parent.replyCount = (parent.replyCount ?: 0) + 1
        }
        // The full rebind rebuilds the inner adapter and footer from the updated list.
        notifyItemChanged(position)  // ✅ 仅刷新当前项
    }

    fun addReplies(position: Int, comments: List<FilmCommentBean>?) {
        if (comments == null || position !in data.indices) return
        val parent = data[position]
        if (parent.firstReplyLog == null) parent.firstReplyLog = arrayListOf()
        // Unlike addReply, this leaves replyCount unchanged, so merged replies shrink the
        // remaining count in the footer and remove the footer once all replies are loaded.
        mergeUniqueComments(parent.firstReplyLog!!, comments)
        notifyItemChanged(position)  // ✅ 仅刷新当前项
    }

    fun removeReply(position: Int, comment: FilmCommentBean) {
        if (position !in data.indices) return
        val parent = data[position]
        if (parent.firstReplyLog == null) parent.firstReplyLog = arrayListOf()
        // Removal relies on the bean's equality. Only a reply that is actually removed lowers the
        // count, and a null count becomes 0.
        if (parent.firstReplyLog!!.remove(comment)) {
            parent.replyCount = parent.replyCount?.minus(1) ?: 0
        }
        notifyItemChanged(position)  // ✅ 仅刷新当前项
    }

    fun setInnerItemClickListener(listener: ReplyActionListener) {
        this.innerListener = listener
    }

    /**
     * Every position passed here is the outer row's bindingAdapterPosition at the moment of the
     * tap.
     */
    interface ReplyActionListener {
        fun onCommentDelete(position: Int, comment: FilmCommentBean)

        fun onReplyDelete(position: Int, comment: FilmCommentBean)

        /**
         * commentId is the parent comment's id, and page is the item's page plus one.
         */
        fun onLoadMoreReplies(position: Int, commentId: Long?, page: Int)
    }
}
