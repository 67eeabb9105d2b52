/*
 * Binds substitute players in a bench list. Each row shows either the player's photo, loaded with
 * Glide over a placeholder, or, when there is no image URL, the jersey number on a home- or
 * away-coloured background. The two head views are swapped by visibility in both branches, so a
 * recycled row never shows both. Rows alternate between two background colours according to their
 * binding position.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import image.glide.ImageLoadOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Player
import com.nornelix.daqiandy.widgets.RoundRelativeLayout

class BenchPlayerAdapter : BaseQuickAdapter<Player, BaseViewHolder>(
    R.layout.bench_item_layout
) {
    override fun convert(holder: BaseViewHolder, item: Player) {
        //当前索引
        val adapterPosition = holder.bindingAdapterPosition
        val tvBenchHead = holder.getView<TextView>(R.id.tv_bench_head)
        val tvBenchName = holder.getView<TextView>(R.id.tv_bench_name)
        val ivBenchHeadBg = holder.getView<ImageView>(R.id.iv_bench_head)
        val llBenchRoot = holder.getView<View>(R.id.ll_bench_root)
        val rlBenchHead = holder.getView<RoundRelativeLayout>(R.id.rl_bench_head)
        //球员头像是否显示
        if (item.image.isNullOrEmpty()) {
            tvBenchHead.visibility = View.VISIBLE
            rlBenchHead.visibility = View.GONE
            tvBenchHead.setBackgroundResource(if (item.isHome) R.drawable.shape_home_team_bg else R.drawable.shape_away_team_bg)
            tvBenchHead.text = item.jerseyNumber.toString()
        } else {
            tvBenchHead.visibility = View.GONE
            rlBenchHead.visibility = View.VISIBLE
            Glide.with(context)
                .load(item.image)
                .apply(ImageLoadOptions.defaultOptions())
                .placeholder(R.drawable.ic_soccer_player_head)
                .into(ivBenchHeadBg)
        }
        tvBenchName.text = item.playerName
        // ll_bench_root 设置背景
        val bgColorResId = if (adapterPosition % 2 == 0) R.color.color_15161D else R.color.color_21222A
        // Example: positions 0, 2 and 4 get color_15161D, and positions 1 and 3 get color_21222A.
        // The position is read from bindingAdapterPosition at bind time, so rows that are already
        // bound keep their colour until they are rebound.
        llBenchRoot.setBackgroundColor(context.resources.getColor(bgColorResId))
    }

}
