/*
 * Binds one row of a two-column squad list, where each item is a pair of optional players. The
 * first player fills the match_constraint group and the second fills the bench_constraint group.
 * Each side is handled on its own, so a row can show one player, both or neither. Rows alternate
 * their selected flag by position.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail.squads

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PlayersBean
import com.nornelix.daqiandy.widgets.CricketCircularImageView

class CricketSquadsAdapter(data: MutableList<Pair<PlayersBean?, PlayersBean?>>):
    BaseQuickAdapter<Pair<PlayersBean?, PlayersBean?>, BaseViewHolder>(R.layout.item_cricket_squads,data) {
    override fun convert(holder: BaseViewHolder, item: Pair<PlayersBean?, PlayersBean?>) {
        val matchConstraint = holder.getView<ConstraintLayout>(R.id.match_constraint)
        val benchConstraint = holder.getView<ConstraintLayout>(R.id.bench_constraint)
        val team1ImageView = holder.getView<CricketCircularImageView>(R.id.team1_image)
        val team2ImageView = holder.getView<CricketCircularImageView>(R.id.team2_image)
        val userName1 = holder.getView<TextView>(R.id.user_name1)
        val userName2 = holder.getView<TextView>(R.id.user_name2)
        val postType1 = holder.getView<TextView>(R.id.post_type1)
        val postType2 = holder.getView<TextView>(R.id.post_type2)
        val root = holder.getView<LinearLayout>(R.id.root)

        team1ImageView.setMargin(0,46)
        team2ImageView.setMargin(0,46)
        val defImg = R.drawable.ic_cricket_normal_user_avatar

        // Both branches set visibility because view holders are reused. INVISIBLE keeps the empty
        // side's space, so the other column stays where it is.
        if (item.first ==null){
            matchConstraint.visibility = View.INVISIBLE
        }else{
            matchConstraint.visibility = View.VISIBLE
            team1ImageView.img?.let { ImageLoader.loadAvatar(it,context,item.first?.logo,defImg,46) }
            // The empty-string fallbacks overwrite any text left from a player bound to this
            // holder earlier.
            userName1.text = item.first?.name ?:""
            postType1.text = item.first?.playerRoleType ?:""
        }

        if (item.second ==null){
            benchConstraint.visibility = View.INVISIBLE
        }else{
            benchConstraint.visibility = View.VISIBLE

            // The second side uses displayAvatar while the first uses loadAvatar; both pass the
            // same default image and size.
            team2ImageView.img?.let { ImageLoader.displayAvatar(it,context,item.second?.logo,defImg,46) }
            userName2.text = item.second?.name ?:""
            postType2.text = item.second?.playerRoleType ?:""
        }

        // Odd absolute positions are selected, so positions 0, 1 and 2 give false, true and false.
        root.isSelected = holder.absoluteAdapterPosition % 2  != 0

    }

}
