/*
 * Binds each upcoming title in a list to a card showing its cover, release date, title, language
 * or quality labels, member badge and an add-to-library button. A bind with no payload, or whose
 * first payload is an empty map, redraws the whole card. A bind whose payload maps
 * PAYLOAD_LIBRARY_KEY or COMING_SOON_LIST to true redraws only the library button through
 * bindFilmLibraryState. Both kinds of bind then refresh the title, labels and badge. Taps on the
 * library button go to the child-click listener set in init.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import java.text.SimpleDateFormat
import com.nornelix.base.utils.LogUtils

class ComingSoonClassificationAdapter(ctx: Context, list: MutableList<CategoryHomeContent>?) : BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(R.layout.item_coming_soon_classification, list) {

    init {
        // 片库按钮的子项事件
        addChildClickViewIds(R.id.tvItemFilmLibrary)
    }

    companion object {
        /**
         * Int key that a partial-update payload map sets to true to ask for only the library
         * button to be redrawn.
         */
        const val PAYLOAD_LIBRARY_KEY = 1
        fun getPayloadKey(): Int = PAYLOAD_LIBRARY_KEY
        /** The same partial update as sent by the home page (a map keyed by this name). */
        const val COMING_SOON_LIST = "coming_soon_list"
    }

    /**
     * The date patterns come from string resources and are parsed once, when the adapter is built.
     */
    val yearFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_year))
    val dateFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_date))
    val timeFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_short_time))
    /**
     * The year string and its parsed millis are taken once at construction, so they stay fixed if
     * the adapter lives past New Year.
     */
    val currentYear = yearFormat.format(System.currentTimeMillis())
    val currentYearMillis = yearFormat.parse(currentYear).time

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // Passing an empty payload list sends the plain bind down the full-redraw branch of the
        // overload below.
        convert(holder, item, mutableListOf())
    }

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent, payloads: List<Any>) {
        LogUtils.logVerbose("data===${data.size}")
        // An empty map in the first slot counts as a full bind. For example,
        // notifyItemChanged(pos, mapOf(COMING_SOON_LIST to true)) takes the else branch, so only
        // the library button changes and the cover is not loaded again.
        if (payloads.isEmpty() || (payloads[0] is Map<*, *> && (payloads[0] as Map<*, *>).isEmpty())) {
            val cover = item.coverImage
            if (cover != null) {
                ImageLoader.loadImage(holder.getView(R.id.sdvItemCover), context, cover, 0, 0, 110, 12, null)
            }
            // A null publishTime is formatted as 0.
            val time = DateUtil.getDataString(
                item.publishTime ?: 0
            )
            LogUtils.logVerbose("dateToString===${time}   time===${item.publishTime ?: 0}")

            holder.setText(R.id.tvItemComingTime, time)

            bindFilmLibraryState(holder, item)
        } else {
            payloads.forEach {
                if (it is MutableMap<*, *>) {
                    // A payload triggers the redraw only if a key maps to exactly Boolean true.
                    // Maps holding neither key leave the button alone.
                    if (it[PAYLOAD_LIBRARY_KEY] == true || it[COMING_SOON_LIST] == true) {
                        bindFilmLibraryState(holder, item)
                    }
                }
            }
        }
        // The code from here on runs on full and partial binds alike.
        holder.setText(R.id.tv_name, item.title)
        // Both tags are hidden first because recycled views keep their old visibility, and the
        // branches below switch on only what applies.
        holder.setVisible(R.id.tvUnlock, false)
        holder.setVisible(R.id.tvLanguage, false)
        // Unlocked titles show the unlock tag. In the Brazil/Mexico case the HD and dub tags are
        // hidden. Elsewhere the language tag stays hidden.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                holder.getView<View>(R.id.tvHd).visibility = View.GONE
                holder.getView<View>(R.id.tvDub).visibility = View.GONE
            }
        } else {
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                val tvHd = holder.getView<DINMittelschriftStdTextView>(R.id.tvHd)
                val tvDub = holder.getView<DINMittelschriftStdTextView>(R.id.tvDub)
                // A label is shown only if it is non-null and not empty. Otherwise its view is
                // hidden.
                if (item.resolutionLabel != null && item.resolutionLabel!!.length > 0) {
                    tvHd.visibility = View.VISIBLE
                    tvHd.text = item.resolutionLabel
                } else {
                    tvHd.visibility = View.GONE
                }
                if (item.audioLabel != null && item.audioLabel!!.length > 0) {
                    tvDub.visibility = View.VISIBLE
                    tvDub.text = item.audioLabel
                } else {
                    tvDub.visibility = View.GONE
                }
            } else {
                // One language shows its own name. Two or more show a generic tip string, so
                // ["en", "es"] shows the tip.
                if (!item.languages.isNullOrEmpty()) {
                    holder.setVisible(R.id.tvLanguage, true)
                    if (item.languages?.size!! > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, item.languages?.get(0))
                    }
                } else {
                    holder.setVisible(R.id.tvLanguage, false)
                }
            }
        }
        // Level 1 loads the VIP image but keeps the badge hidden. Level 2 shows the premium image.
        // Any other level hides the badge.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadResource(
                    holder.getView<ImageView>(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_vip
                )
            }
            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadResource(
                    holder.getView<ImageView>(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_premium_vip
                )
            }
            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }

        // 胶片羊毛会员
        if (item.isFilmWoolUser()) {
            // This runs after the level switch, so it shows the premium badge whatever memberLevel
            // chose.
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadResource(
                holder.getView<ImageView>(R.id.imgPremiumVip),
                context,
                R.drawable.ic_user_name_premium_vip
            )
        }
    }

    fun bindFilmLibraryState(holder: BaseViewHolder, content: CategoryHomeContent) {
        // The button's text and selected state both follow isAddLibrary. The selected state lets
        // the layout style added and not-added titles differently.
        val tvHistory = holder.getView<TextView>(R.id.tvItemFilmLibrary)
        LogUtils.logVerbose("convertFilmLibrary===${content.isAddLibrary}")
        if (content.isAddLibrary) {
            tvHistory.text = context.getString(R.string.home_add_library)
            tvHistory.isSelected = true
        } else {
            tvHistory.text = context.getString(R.string.home_add_film_library)
            tvHistory.isSelected = false
        }
    }
}
