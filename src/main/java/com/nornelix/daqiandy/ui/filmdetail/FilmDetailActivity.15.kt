package com.nornelix.daqiandy.ui.filmdetail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.dialog.CastAdPopWindow
import com.nornelix.daqiandy.dialog.CastAdPopWindowListener
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.Utils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(), DetailNavSimilarFragment.DetailBridge,
    ReportVideoFragmentDialogListener {

    /**
     * Stays 0 until set, which keeps the count out of the comment tab title.
     */
    private var commentNum = 0L

    var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null

    private val TAG = ""

    /**
     * `block` runs only when the window reports that the ad player should start.
     */
    fun showCastAdPopWindow(block: () -> Unit) {
        CastAdPopWindow(this, object : CastAdPopWindowListener {
            override fun castAdPopWindowListenerStarAdPlayer() {
                block()
            }
        }).showAsDropDown(binding.dpPlayer.binding.screen, 0, 0)


        // The event is sent when the window is shown, whether or not the ad is ever started.
        AnalyticsEvents.rewardTopViewEvent(4, 0)
    }

    companion object {
        var IS_FULL_LOGIN = true
        fun open(
            context: Context?, filmId: Long?, isFull: Boolean = false,
            episodeId: Long = 0,
            currentPosition: Long = 0,
            playerRelease: Boolean = true,
            homeOpen: Int = 1,
            ignoreSeasonCache: Boolean = false,
            historyTime: Long = 0
        ) {
            // Does nothing when either context or filmId is null. The extra keys below must match
            // the ones the activity reads.
            if (context != null && filmId != null) {
                context.startActivity(Intent(context, FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    putExtra("is_full", isFull)
                    putExtra("episode_id", episodeId)
                    putExtra("currentPosition",currentPosition)
                    putExtra("player_release",playerRelease)
                    putExtra("home_open",homeOpen)
                    putExtra("ignore_season_cache",ignoreSeasonCache)
                    putExtra("history_time",historyTime)
                })
            }
        }

        /**
         * Only these three extras are sent, so the episode, position and other extras from open()
         * are absent here.
         */
        fun openForResult(fragment: Fragment?, filmId: Long?, isFull: Boolean = false, requestCode: Int, noPlayAds: Boolean = false) {
            // Checking for a context first keeps requireContext() from throwing when the fragment
            // is not attached.
            if (fragment != null && filmId != null && fragment.context != null) {
                fragment.startActivityForResult(Intent(fragment.requireContext(), FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    putExtra("is_full", isFull)
                    putExtra("no_Play_Ads", noPlayAds)
                }, requestCode)
            }
        }

        fun openOnNewTask(context: Context?, filmId: Long?) {
            if (context != null && filmId != null) {
                context.startActivity(Intent(context, FilmDetailActivity::class.java).apply {
                    putExtra("film_id", filmId)
                    // NEW_TASK lets this be called with a non-Activity context, such as an
                    // application or service context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }



    inner class DetailNavigatorAdapter(val tags: List<String>) : CommonNavigatorAdapter() {
        override fun getCount() = tags.size

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = MyLinePagerIndicator(context)
            // In MODE_EXACTLY the line is always lineWidth (55dp) wide, whatever the title's
            // width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 55.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.startInterpolator = DecelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(3.0f)
            indicator.setColors(
                resources.getColor(R.color.yellow_nav_text_selected),
                resources.getColor(R.color.yellow_indicator_end)
            )
            indicator.setGradientColors(
                this@FilmDetailActivity.getCompatColor(R.color.film_detail_tab_line_start),
                this@FilmDetailActivity.getCompatColor(R.color.film_detail_tab_line_end)
            )
            indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            val title = tags[index]

            simplePagerTitleView.run {

                this.text = title
                // This tab is found by comparing its title text with the string resource, so the
                // tag list must use that same resource for the match to succeed. When commentNum
                // is zero or less, the plain title is shown and no count appears.
                if (title == getString(R.string.detail_nav_film_comment) && commentNum > 0) {
                    var message =
                        getString(R.string.sport_video_comment) + " " + commentNum.commentConversion()
                    val spannableString = SpannableString(message)
                    // The grey colour covers the space and the count but not the label, because
                    // the span starts at the label's length. For example, an 8-character label and
                    // a count shown as "12" give a 11-character message, and the span covers
                    // indices 8 to 11.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#92929B")),
                        getString(R.string.sport_video_comment).length,
                        message.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // AbsoluteSizeSpan takes pixels, so 11sp is converted by hand and rounded.
                    // With scaledDensity 3.0, 3.0 * 11 + 0.5 = 33.5, which becomes 33 px.
                    spannableString.setSpan(
                        AbsoluteSizeSpan(
                            (this@FilmDetailActivity.resources.displayMetrics.scaledDensity * 11 + 0.5F).toInt()
                        ),
                        getString(R.string.sport_video_comment).length,
                        message.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    this.text = spannableString
                } else {
                    this.text = title
                }
                // This size applies to the whole title. The absolute-size span above still wins
                // for the count part.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                normalColor = this@FilmDetailActivity.resources.getColor(R.color.film_detail_tab_text_unselect)
                selectedColor = this@FilmDetailActivity.resources.getColor(R.color.film_detail_tab_text_select)
                setPaddingLeftAndRight(Utils.dp2px(12.0f).toInt())
                minScale = 1.0f
                // Tapping title `index` selects page `index`, so the tags must be in the same
                // order as the pager's pages.
                click {
                    navigationBar.paddingFragment.currentItem = index
                }
            }
            return simplePagerTitleView
        }



    }

    /**
     * Shows a dialog whose buttons either continue or cancel the pending request. Each rationale
     * method is tied to the exact set of permissions it lists.
     */
    @OnShowRationale(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.proceed() },
            { request.cancel() },
            rightText = getString(R.string.permission_show)
        )
    }

    /**
     * Covers the media permissions together with notifications, without the user-selected visual
     * permission.
     */
    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.POST_NOTIFICATIONS
    )
    fun showRationalePermission33(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.proceed() },
            { request.cancel() },
            rightText = getString(R.string.permission_show)
        )
    }

    /**
     * Same as above, with READ_MEDIA_VISUAL_USER_SELECTED added.
     */
    @OnShowRationale(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.POST_NOTIFICATIONS
    )
    fun showRationalePermission34(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip10),
            { request.proceed() },
            { request.cancel() },
            rightText = getString(R.string.permission_show)
        )
    }

}
