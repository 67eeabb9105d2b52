/*
 * Binds a message list with four row layouts chosen by each item's itemType: 0 for category
 * entries, 1 and 2 for reply entries, and 3 for helper notices. The base multi-item adapter
 * inflates the layout registered in init and then calls convert. convert fills that layout from
 * the bean, reply or messageInfo field, depending on the type. Category rows branch again on
 * bean.id, and helper rows switch between a film unlock card and a plain notice card based on
 * messageInfo.redirectCategory. Taps on the avatar and the play area reach the adapter's child
 * click listener.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadCommonNet
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmUnlockExtendBean
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.widgets.MessageItemView
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.base.utils.LogUtils

class MessageAdapter(data: MutableList<MultipleMessageItem>) :
    BaseMultiItemQuickAdapter<MultipleMessageItem, BaseViewHolder>(data) {

    /**
     * The numbers given to addItemType must match the itemType values the items carry, because
     * convert switches on the same four values to know which views exist.
     */
    init {
        addItemType(0, R.layout.rlv_message_list_item)
        addItemType(1, R.layout.rlv_message_list_reply_item)
        addItemType(2, R.layout.rlv_message_list_like_item)
        addItemType(3, R.layout.rlv_message_list_helper_item)
        // Registering these ids lets the base adapter forward taps on them to its child click
        // listener; img_head is looked up by the reply branches, while convert never touches
        // ct_play.
        addChildClickViewIds(R.id.img_head, R.id.ct_play)
    }

    /**
     * Runs for each bound row with a holder already inflated for item.itemType, so each branch
     * looks up only views from its own layout; an itemType outside 0 to 3 leaves the recycled
     * views unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: MultipleMessageItem) {
        when (item.itemType) {
            0 -> {
                val mivMessage = holder.getView<MessageItemView>(R.id.miv_type)
                val itemRoot = holder.getView<LinearLayout>(R.id.item_root)
                // Reset before the id switch because only id 7 paints another color, and a reused
                // holder would otherwise carry that color onto other rows.
                itemRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                item.bean?.let {
                    mivMessage.img.loadRoundImageNet1(context, it.img, width = 48)
                }
                // Cleared first because ids 1 and 2 never set these, and ids 3 to 7 set them only
                // when latestMessage is present; without the reset, a holder reused from an id 3
                // row would show that row's last message under an id 1 title.
                mivMessage.setSubText("")
                mivMessage.setTime("")
                // Three presentations: ids 1 and 2 are grouped entries with a numeric unread
                // badge, ids 3 to 6 show the latest message with a red dot, and id 7 is like 3 to
                // 6 on a colored background. A null bean or any other id gets only the resets
                // above.
                when (item.bean?.id) {
                    1L -> {
                        mivMessage.setTitle(item.bean?.displayName, false)
                        mivMessage.setGroupType1(true)
                        // A null count counts as zero, which hides the badge; an unreadCount of 3
                        // shows the badge with "3".
                        if ((item.bean?.unreadCount ?: 0) > 0) {
                            mivMessage.setNumText(
                                true, item.bean?.unreadCount.toString()
                            )
                        } else {
                            mivMessage.setNumText(
                                false, item.bean?.unreadCount.toString()
                            )
                        }
                    }

                    2L -> {
                        mivMessage.setTitle(item.bean?.displayName, false)
                        mivMessage.setGroupType1(true)
                        if ((item.bean?.unreadCount ?: 0) > 0) {
                            mivMessage.setNumText(
                                true, item.bean?.unreadCount.toString()
                            )
                        } else {
                            mivMessage.setNumText(
                                false, item.bean?.unreadCount.toString()
                            )
                        }
                    }

                    3L -> {
                        mivMessage.setTitle(item.bean?.displayName, true)
                        mivMessage.setGroupType1(false)
                        // Without a latest message, the sub text and time keep the empty values
                        // set by the reset above.
                        item.bean?.latestMessage?.let {
                            mivMessage.setSubText(it.title)
                            mivMessage.setTime(
                                DateUtil.formatDeployDate(
                                    context,
                                    it.createdTime
                                )
                            )
                        }
                        mivMessage.setRedVisible((item.bean?.unreadCount ?: 0) > 0)
                    }

                    4L -> {
                        mivMessage.setTitle(item.bean?.displayName, true)
                        mivMessage.setGroupType1(false)
                        item.bean?.latestMessage?.let {
                            mivMessage.setSubText(it.title)
                            mivMessage.setTime(DateUtil.formatDeployDate(context, it.createdTime))
                        }
                        mivMessage.setRedVisible((item.bean?.unreadCount ?: 0) > 0)
                    }

                    5L -> {
                        mivMessage.setTitle(item.bean?.displayName, true)
                        mivMessage.setGroupType1(false)
                        item.bean?.latestMessage?.let {
                            mivMessage.setSubText(it.title)
                            mivMessage.setTime(DateUtil.formatDeployDate(context, it.createdTime))
                        }
                        mivMessage.setRedVisible((item.bean?.unreadCount ?: 0) > 0)
                    }

                    6L -> {
                        mivMessage.setTitle(item.bean?.displayName, true)
                        mivMessage.setGroupType1(false)
                        item.bean?.latestMessage?.let {
                            mivMessage.setSubText(it.title)
                            mivMessage.setTime(DateUtil.formatDeployDate(context, it.createdTime))
                        }
                        mivMessage.setRedVisible((item.bean?.unreadCount ?: 0) > 0)
                    }

                    7L -> {
                        mivMessage.setTitle(item.bean?.displayName, true)
                        mivMessage.setGroupType1(false)
                        item.bean?.latestMessage?.let {
                            mivMessage.setSubText(it.title)
                            mivMessage.setTime(DateUtil.formatDeployDate(context, it.createdTime))
                        }
                        mivMessage.setRedVisible((item.bean?.unreadCount ?: 0) > 0)
                        // Applied after the shared steps; the transparent reset at the top of type
                        // 0 undoes it when this holder is reused for another id.
                        itemRoot.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_36302e
                            )
                        )
                    }

                }

            }

            1 -> {
                // A null reply leaves every view in the row as it was last bound.
                item.reply?.let {
                    holder.setText(R.id.tv_title, it.title)
                    val tvHeadDefault = holder.getView<TextView>(R.id.tvHeadDefault)
                    // A non-empty avatar URL is loaded as a circle with icon_user_head as the
                    // placeholder, and the text badge is hidden. Otherwise the badge shows the
                    // nickname's first character, so "abc" gives "a" and an empty nickname gives
                    // an empty badge.
                    if (it.userImg.isNullOrEmpty().not()) {
                        holder.getView<ImageView>(R.id.img_head).loadCircleImageNet(
                            context,
                            it.userImg,
                            R.mipmap.icon_user_head,
                            32
                        )
                        tvHeadDefault.visibility = View.GONE
                    } else {
                        tvHeadDefault.visibility = View.VISIBLE
                        tvHeadDefault.text = it.nickname?.take(1)
                    }
                    holder.setText(R.id.tv_content, it.content)
                    holder.setText(R.id.tv_name, it.nickname)
                    holder.setText(R.id.tv_time, DateUtil.formatDeployDate(context, it.createdTime))
                }
            }

            // Uses the same avatar rule as type 1, but this branch sets no content text, only
            // title, name and time.
            2 -> {
                item.reply?.let {
                    holder.setText(R.id.tv_title, it.title)
                    holder.setText(R.id.tv_name, it.nickname)
                    val tvHeadDefault = holder.getView<TextView>(R.id.tvHeadDefault)
                    if (it.userImg.isNullOrEmpty().not()) {
                        holder.getView<ImageView>(R.id.img_head).loadCircleImageNet(
                            context,
                            it.userImg,
                            R.mipmap.icon_user_head,
                            32
                        )
                        tvHeadDefault.visibility = View.GONE
                    } else {
                        tvHeadDefault.visibility = View.VISIBLE
                        tvHeadDefault.text = it.nickname?.take(1)
                    }
                    holder.setText(R.id.tv_time, DateUtil.formatDeployDate(context, it.createdTime))
                }
            }

            // One layout holds two alternative cards, and each branch sets both visibilities, so a
            // reused holder never shows the wrong card or both.
            3 -> {
                val ctFilmUnlock = holder.getView<ConstraintLayout>(R.id.ct_film_unlock)
                val ctRoot = holder.getView<ConstraintLayout>(R.id.ct_root)
                // Only a redirectCategory equal to 0x12 gets the film card. A null messageInfo
                // fails this test and falls to the else branch, which shows the plain card without
                // changing its texts.
                if (item.messageInfo?.redirectCategory == 0x12) {
                    ctRoot.visibility = View.GONE
                    ctFilmUnlock.visibility = View.VISIBLE
                    item.messageInfo?.let {
                        // extendData is a JSON string parsed into FilmUnlockExtendBean on every
                        // bind; when it is null, the film card is shown but none of its texts or
                        // cover are set.
                        it.extendData?.let { extendData ->
                            LogUtils.logVerbose("extendData===${extendData}")
                            var filmExtendBean =
                                Gson().fromJson(
                                    extendData,
                                    FilmUnlockExtendBean::class.java
                                )
                            holder.setText(R.id.tv_unlock_title, item.messageInfo?.title)
                            holder.setText(R.id.tv_unlock_content, item.messageInfo?.content)
                            holder.getView<ImageView>(R.id.img_cover).loadRoundImageNet1(
                                context,
                                filmExtendBean.coverHorizontalImage ?: "",
                                width = 100
                            )
                            holder.setText(R.id.tv_film_name, filmExtendBean.title)
                            // A null publishTime leaves the year null, so its slot prints
                            // "null".
                            val year = filmExtendBean.publishTime?.let { DateUtil.getYear(it) }
                            // Joins score, first country, year and first tag with " / "; score
                            // 8.5, countries ["FR"] and tags ["Drama"] give "8.5 / FR / " then the
                            // year then " / Drama", and a null or empty list puts "null" in its
                            // slot through firstOrNull.
                            val typeText =
                                "${filmExtendBean.score} / ${filmExtendBean.countries?.firstOrNull()} / ${year} / ${filmExtendBean.tags?.firstOrNull()}"
                            // Colors only the score prefix, from index 0 to the length of the
                            // score's string form; for 8.5 that is indices 0 to 3, exactly "8.5",
                            // so the separators keep the default color.
                            val spannableString = SpannableString(typeText).apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.message_unlock_score_txt
                                        )
                                    ),
                                    0,
                                    filmExtendBean.score.toString().length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            holder.setText(R.id.tv_film_type, spannableString)
                            val date =
                                DateUtil.formatDeployDate(context, item.messageInfo?.createdTime)
                            holder.setText(R.id.tv_film_date, date)
                        }
                    }

                } else {
                    ctRoot.visibility = View.VISIBLE
                    ctFilmUnlock.visibility = View.GONE
                    item.messageInfo?.let {
                        holder.setText(R.id.tv_title, it.title)
                        holder.setText(R.id.tv_content, it.content)
                        val imgView = holder.getView<ImageView>(R.id.img)
                        // Only the first entry of images is shown, with ic_big_img_empty as the
                        // placeholder; a null or empty list hides the view, so a reused holder
                        // drops its earlier picture.
                        if (!it.images.isNullOrEmpty()) {
                            imgView.visibility = View.VISIBLE
                            imgView.loadCommonNet(
                                context, it.images!![0], R.drawable.ic_big_img_empty,
                                327
                            )
                        } else {
                            imgView.visibility = View.GONE
                        }
                        holder.setText(R.id.tv_time, DateUtil.formatDeployDate(context, it.createdTime))
                    }
                }

            }
        }

    }

}
