/*
 * Binds a ranked film list to rows plus a separate podium header. setList puts the first three
 * entries into an inflated header and passes only the rest to the base adapter, so rows begin at
 * the fourth entry. Each row shows a cover, title, intro and a score line made from the score,
 * first country, publish year and first tag. It also shows a medal for ranks 1 to 3 or the rank
 * number otherwise, and a membership badge. Header taps go through openFilm, which reads sourceId,
 * rankType and rankPeriod at tap time, so setQueryParams must have run before a tap.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.loadRoundImageNet1
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.onSafeClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.databinding.RankHeadViewLayoutBinding
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import source.PageSourceHelper

class FilmRankAdapter(data: MutableList<FilmTagRankBean>) : BaseQuickAdapter<FilmTagRankBean, BaseViewHolder>(
    R.layout.rlv_flim_rank_new_item, data
) {
    /**
     * Query state read by openFilm for the rank location and the analytics code; if setQueryParams
     * is never called, the defaults rankType 1 and rankPeriod 3 map to code 10.
     */
    var sourceId = 0L
    var rankType = 1
    var rankPeriod = 3
    /**
     * Each visibility this method touches is set in every branch of its check, so a recycled
     * holder does not keep the previous item's medal, number block or badge state.
     */
    override fun convert(holder: BaseViewHolder, item: FilmTagRankBean) {
        item.let { itemNN ->

            itemNN.coverVerticalImage?.let {
                // A null cover skips the load, so the image view is left as it was.
                holder.getView<ImageView>(R.id.img_cover).loadRoundImageNet1(
                    context,
                    it,
                    radius = 83
                )
            }

            holder.setText(R.id.tv_name, itemNN.title)
            holder.setText(R.id.tv_des, itemNN.briefIntroduction)
            // A null publishTime leaves its slot empty.
            val sdf = itemNN.publishTime?.let { DateUtil.getYear(it) } ?: ""

            // Without a score the line is country / year / tag, with an empty slot for each
            // missing part; for example, countries ["US"] and no tags give "US / <year> / ".
            if (itemNN.score == null) {
                holder.setText(R.id.tv_score, "${itemNN.countries?.firstOrNull() ?: ""} / $sdf / ${itemNN.tags?.firstOrNull() ?: ""}")
            } else {
                // The emptiness check runs before get(0), so an empty list yields an empty slot
                // instead of an index error.
                val countryStr = if (!itemNN.countries.isNullOrEmpty()) {
                    "${itemNN.countries?.get(0)}"
                } else {
                    ""
                }
                val tagStr = if (!itemNN.tags.isNullOrEmpty()) {
                    "${itemNN.tags?.get(0)}"
                } else {
                    ""
                }
                val scoreText = "${itemNN.score} / $countryStr / $sdf / $tagStr"

                val spannableString2 = SpannableString(scoreText)
                // Only the score prefix is coloured, because the span runs from 0 to the length of
                // the score's string form; for example, score 8.5 colours the first three
                // characters of "8.5 / ...".
                spannableString2.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.film_rank_item_score_txt
                        )
                    ), 0, itemNN.score.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_score, spannableString2)
            }

            val imgTop = holder.getView<ImageView>(R.id.imgTop)
            val ct_top = holder.getView<ConstraintLayout>(R.id.ct_top)
            // Ranks 1 to 3 show a medal image and hide the number block. Any other value shows the
            // number and makes the medal INVISIBLE, so the medal still holds its space in the
            // layout.
            when (itemNN.rank) {
                1 -> {
                    imgTop.visibility = View.VISIBLE
                    ct_top.visibility = View.GONE
                    imgTop.loadResImage(context, R.drawable.ic_film_ranl_top_1)
                }
                2 -> {
                    imgTop.visibility = View.VISIBLE
                    ct_top.visibility = View.GONE
                    imgTop.loadResImage(context, R.drawable.ic_film_ranl_top_2)
                }
                3 -> {
                    imgTop.visibility = View.VISIBLE
                    ct_top.visibility = View.GONE
                    imgTop.loadResImage(context, R.drawable.ic_film_ranl_top_3)
                }
                else -> {
                    imgTop.visibility = View.INVISIBLE
                    ct_top.visibility = View.VISIBLE
                    holder.setText(R.id.tv_top_num, itemNN.rank.toString())
                }
            }
            // Only level 2 leaves the badge visible here; the isFilmWoolUser check below runs
            // afterwards and can turn it on for any level.
            when (itemNN.memberLevel) {
                1 -> {
                    holder.setVisible(R.id.imgPremiumVip, false)
                    holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_vip)
                }
                2 -> {
                    holder.setVisible(R.id.imgPremiumVip, true)
                    holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
                }
                else -> {
                    holder.setVisible(R.id.imgPremiumVip, false)
                }
            }

            // Runs after the level switch, so it overrides a hidden badge whatever the member
            // level is.
            if (itemNN.isFilmWoolUser()) {
                holder.setVisible(R.id.imgPremiumVip, true)
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
            }

        }
    }

    /**
     * Only stores the values; nothing is rebound, and openFilm picks them up on the next tap.
     */
    fun setQueryParams(rankType: Int, rankPeriod: Int, sourceId: Long) {
        this.rankType = rankType
        this.rankPeriod = rankPeriod
        this.sourceId = sourceId
    }

    // Maps the rank type and period to the code reported to analytics
    fun mapRankCode(rankType: Int, rankPeriod: Int?): Int {
        // A nonzero code comes only from type 1 or 2 combined with period 1, 2, 3 or 5. For
        // example, type 2 with period 5 returns 5, while a null period or period 4 returns 0.
        return when {
            rankType == 1 && rankPeriod == 1 -> 8
            rankType == 1 && rankPeriod == 2 -> 7
            rankType == 1 && rankPeriod == 3 -> 10
            rankType == 1 && rankPeriod == 5 -> 9

            rankType == 2 && rankPeriod == 1 -> 4
            rankType == 2 && rankPeriod == 2 -> 3
            rankType == 2 && rankPeriod == 3 -> 6
            rankType == 2 && rankPeriod == 5 -> 5

            else -> 0
        }

    }

    override fun setList(list: Collection<FilmTagRankBean>?) {
        // Clears any earlier header first, so repeated calls do not stack podiums.
        removeAllHeaderView()
        // A null or empty list shows the base adapter's empty view and adds no header.
        if (list == null || list.isEmpty()) {
            isUseEmpty = true
            super.setList(null)
        } else {
            val rankHeadViewInflate = RankHeadViewLayoutBinding.inflate(LayoutInflater.from(context), null, false)
            // Header slot 1 is filled whenever the list is non-empty; slots 2 and 3 are filled
            // only when enough entries exist.
            list.elementAtOrNull(0)?.let { item1 ->
                item1.coverVerticalImage?.let {
                    rankHeadViewInflate.ivHead1.loadRoundImageNet1(
                        context,
                        it,
                        radius = 110
                    )
                }
                rankHeadViewInflate.tvFilmName1.text = item1.title
                rankHeadViewInflate.ivHead1.onSafeClick {
                    openFilm(context, item1)
                }
            }
            // A two-item list fills slots 1 and 2 only, leaving slot 3's views as inflated.
            if (list.size >= 2) {
                list.elementAtOrNull(1)?.let { item2 ->
                    item2.coverVerticalImage?.let {
                        rankHeadViewInflate.ivHead2.loadRoundImageNet1(
                            context,
                            it,
                            radius = 92
                        )
                    }
                    rankHeadViewInflate.tvFilmName2.text = item2.title
                    rankHeadViewInflate.ivHead2.onSafeClick {
                        openFilm(context, item2)
                    }
                }
            }
            if (list.size >= 3) {
                list.elementAtOrNull(2)?.let { item3 ->
                    item3.coverVerticalImage?.let {
                        rankHeadViewInflate.ivHead3.loadRoundImageNet1(
                            context,
                            it,
                            radius = 92
                        )
                    }
                    rankHeadViewInflate.tvFilmName3.text = item3.title
                    rankHeadViewInflate.ivHead3.onSafeClick {
                        openFilm(context, item3)
                    }
                }
            }
            // isUseEmpty is set to false even when no rows remain, so a list of three or fewer
            // shows just the header without the empty view.
            addHeaderView(rankHeadViewInflate.root)
            isUseEmpty = false
            // drop(3) removes the header entries from the rows; for example, five entries give two
            // rows, which carry ranks 4 and 5 if the data is ordered.
            super.setList(list.drop(3))
        }
    }

    /**
     * movieType 4 opens the short-video player and every other type opens film detail; both paths
     * then report the click and the mapped rank code.
     */
    fun openFilm(filmRankActivity: Context, filmTagRankBean: FilmTagRankBean) {
        if (filmTagRankBean.movieType == 4) {//短剧
            ShortVideoPlayActivity.Launcher.start(
                filmRankActivity, filmTagRankBean.id
            )
        } else {//电影
            val movieLocation: String = PageSourceHelper.getRankLocation(sourceId, rankPeriod, rankType)
            FilmDetailActivity.open(
                filmRankActivity, filmTagRankBean.id
            )
        }

        // The analytics code comes from the adapter's current rankType and rankPeriod, not from
        // the tapped item.
        AnalyticsEvents.reportClickEvent(19)
        AnalyticsEvents.reportRankSource(mapRankCode(rankType, rankPeriod))
    }
}
