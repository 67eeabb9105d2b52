/*
 * Binds each LikeVideoBean into a cell with its cover, score, title, episode count, badge,
 * language tag, short-drama heat, resolution label and countdown strip. Edit mode and each item's
 * selectState drive the selection icon, and toggleSelect flips one item and refreshes everything.
 * For level-1 items still before expiry, convert registers a FilmLikeCountdownListener with
 * VipFilmHelper and keeps it in listenerMap so a later bind of that movie removes it first.
 * timeTextMap is shared with the listener, which lets a rebound cell restore the last tick text
 * immediately.
 */
package com.nornelix.daqiandy.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity

import java.text.NumberFormat

import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.base.utils.LogUtils

class FilmLikeAdapter(data: MutableList<LikeVideoBean>) :
    BaseQuickAdapter<LikeVideoBean, BaseViewHolder>(R.layout.rlv_flim_like_item, data) {
    /**
     * Stays -1 until toggleSelect or setSelectedPosition sets it. Nothing in the adapter clears
     * it.
     */
    private var selectedPosition = -1
    /**
     * This takes effect only on the next bind, so setEditMode needs a separate refresh and
     * setEditModeAndNotify does its own.
     */
    private var editMode = false
    /**
     * Keyed per movie, so each bind of a movie replaces the one listener tracked for it.
     */
    private val listenerMap = ArrayMap<String, onVipFilmListener>()
    /**
     * Filled by FilmLikeCountdownListener on every tick, keyed by adapter position, and read in
     * convert when an existing listener for the movie is swapped out.
     */
    internal val timeTextMap = ArrayMap<Int, String>()
    override fun convert(holder: BaseViewHolder, item: LikeVideoBean) {
        item.coverVerticalImage?.let {
            ImageLoader.loadImage(
                holder.getView<ImageView>(R.id.img),
                context,
                it,
                0,
                0,
                110,
                12,
                null
            )
        }
        holder.setText(R.id.tv_score, item.score)
        val imgSelect = holder.getView<ImageView>(R.id.img_select)
        // When not editing, the icon becomes INVISIBLE rather than GONE, so the cell's layout does
        // not shift between modes.
        holder.setVisible(R.id.img_select, editMode)
        imgSelect.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        LogUtils.logVerbose("item.id====${item.mid}")
        imgSelect.isSelected = item.selectState
        holder.setText(R.id.tv_name, item.title)
        val tvNum = holder.getView<TextView>(R.id.tv_num)

        // Types 1 and 3 show updateNumber while it is below totalNumber, and totalNumber once it
        // is reached. For example, 3 of 8 formats with 3, and 8 of 8 formats with 8. A null on
        // either side leaves the text unset here. Type 2 hides the view, and other types keep
        // whatever visibility it had.
        if (item.movieType == 1 || item.movieType == 3) {
            tvNum.visibility = View.VISIBLE
            if (item.updateNumber != null && item.totalNumber != null) {
                if (item.updateNumber!! < item.totalNumber!!) {
                    val updateNum = context.getString(R.string.library_update_num)
                    tvNum.text = String.format(updateNum, item.updateNumber)
                } else {
                    val totalNum = context.getString(R.string.library_total_num)
                    tvNum.text = String.format(totalNum, item.totalNumber)
                }
            }
        } else if (item.movieType == 2) {
            tvNum.visibility = View.GONE
        }

        //影片会员标识 1 普通vip  2 至尊vip
        when (item.memberLevel) {
            // Level 1 loads the normal badge drawable but leaves the view hidden. The wool-user
            // check and movieType 4 below run afterwards and override this choice.
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadDrawable(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_vip
                )
            }

            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadDrawable(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_premium_vip
                )
            }

            else -> {

                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }

        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadDrawable(
                holder.getView(R.id.imgPremiumVip),
                context,
                R.drawable.ic_user_name_premium_vip
            )
        }

        // The language tag is left untouched when isBrazilOrMexico is true for this context.
        // Otherwise a null or empty list hides it, a single entry shows that entry (for example
        // Hindi), and two or more entries show flim_languags_tip.
        if (!CurrencyFormatter.isBrazilOrMexico(context)) {
            if (!item.languages.isNullOrEmpty()) {
                holder.setVisible(R.id.tvLanguage, true)
                if (item.languages!!.size != 1) {
                    holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                } else {
                    holder.setText(R.id.tvLanguage, item.languages?.get(0))
                }
            } else {
                holder.setVisible(R.id.tvLanguage, false)
            }
        }
        //短剧火力值
        if (item.movieType == 4) {
            // Because this follows the badge steps, short dramas hide the badge regardless of
            // memberLevel or wool-user status.
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.imgPremiumVip, false) //隐藏会员
            holder.setVisible(R.id.tv_score, false)
            val numberFormat =
                NumberFormat.getNumberInstance()
            numberFormat.maximumFractionDigits =
                1
            // Heat becomes millions with at most one decimal in the default locale's format. For
            // example, 1,200,000 gives 1.2 and 1.2M, and a null heat gives 0M.
            val realHeat =
                numberFormat.format(
                    if (item.heat != null) item.heat!!.toLong() / 1000000.0 else 0.00
                )
            // The span covers one character starting at realHeat.length, which is the appended M,
            // so only that suffix is drawn smaller.
            val spannableString =
                SpannableString("${realHeat}M")

            //第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true),
                realHeat.length,
                realHeat.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_fire_num, spannableString)
        } else {
            holder.setVisible(R.id.group_short, false)
        }

        //倒计时
        val clayout =
            holder.getView<ConstraintLayout>(R.id.ct_premium_first)

        // The countdown shows only for level 1 with a standardExpireTime that, measured against
        // serverTime, has not yet passed, and with a countdown hour and serverTime.
        if (item.memberLevel != null && item.memberLevel == 1 && item.standardExpireTime != null &&
            item.currentCountdownHour != null && item.serverTime != null
        ) {
            if (VipFilmHelper.instance.countdownMillis(
                    item.standardExpireTime!!,
                    item.serverTime
                ) > 0L
            ) {
                // A null mid leaves the strip's visibility as an earlier bind left it.
                if (item.mid != null) {
                    val movieId = item.mid!!.toLong()
                    clayout.visibility = View.VISIBLE
                    val timeView = holder.getView<TextView>(R.id.tv_time)
                    //倒计时监听
                    val vipStatusKey = "vip_${movieId}_$movieId"
                    // The key holds the id twice, so 7 becomes vip_7_7. That means one entry per
                    // movie, not per cell.
                    val listener = listenerMap[vipStatusKey]
                    if (listener != null) {
                        LogUtils.logVerbose("DetailVideoItemAdapter====removeListener===333===$listener===listenerMap==${listenerMap.size}")
                        // The old listener for this movie is unregistered before the new one is
                        // made. The cell shows the text cached under its position, which is null
                        // if no tick has been stored there.
                        VipFilmHelper.instance.removeListener(movieId, null, listener)
                        timeView.text = timeTextMap[holder.absoluteAdapterPosition]
                    }

                    val countdownListener = FilmLikeCountdownListener(
                        movieId,
                        holder,
                        timeView,
                        this,
                        clayout
                    )
                    //绑定新的监听
                    listenerMap[vipStatusKey] = countdownListener
                    // The duration uses currentStandardExpireTime, which falls back to the
                    // standardExpireTime checked above. currentCountdownHour and serverTime are
                    // checked above too.
                    VipFilmHelper.instance.startCountdown(
                        movieId,
                        null,
                        countdownListener,
                        VipFilmHelper.instance.countdownMillis(
                            item.currentStandardExpireTime!!,
                            item.serverTime
                        ),
                        FilmLibraryActivity::class.java.simpleName,
                        item.currentStandardExpireTime!!,
                        item.currentCountdownHour!!,
                        item.serverTime!!,
                        item.isNewPHone()
                    )
                }
            } else {
                clayout.visibility = View.GONE
            }
        } else {
            clayout.visibility = View.GONE
        }
        //剧集sd 等 字段
        val layoutResolution =  holder.getView<TextView>(R.id.tv_resolution_label)

        val movieType = item.movieType
        val resolution = item.indiaResolutionLabel
        // Type 1, or a null or empty label, hides the view. Any other type with a non-empty label,
        // such as type 3 with SD, shows that label.
        if ((movieType != null && movieType == 1) || (resolution == null || resolution.isEmpty())) {
            layoutResolution.visibility = View.GONE
        } else {
            layoutResolution.visibility = View.VISIBLE
            layoutResolution.text = item.indiaResolutionLabel
        }
    }

    fun isEditMode(): Boolean = editMode


    // 获取当前选中的位置
    fun getSelectedPosition(): Int = selectedPosition


    // 切换选中状态
    fun toggleSelect(position: Int) {
        selectedPosition = position
        // Indexing data throws for positions outside the list, including the starting -1.
        // notifyDataSetChanged then rebinds every cell.
        val item = data[selectedPosition]
        item.selectState = !item.selectState // 切换状态
        notifyDataSetChanged() // 通知刷新
    }

    fun setEditMode(editMode: Boolean) {
        // Nothing is redrawn here, so the caller must refresh the adapter to show the change.
        this.editMode = editMode
    }


    @JvmName("setEditState1")
    fun setEditModeAndNotify(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

}
