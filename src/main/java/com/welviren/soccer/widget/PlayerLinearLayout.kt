/*
 * Lays out a horizontal row of player items, inflating one item view per added player. Each item
 * shows either a jersey-number badge or a photo, the player's name, and icons for that player's
 * match events. Each addPlayer call records the player in a private list and appends one child at
 * the end of the row. The layout inflater is created from the view's context the first time it is
 * used.
 */
package com.welviren.soccer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Event
import com.nornelix.daqiandy.bean.Player
import com.nornelix.daqiandy.databinding.PlayerItemBinding
import image.glide.ImageLoadOptions

class PlayerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val players = mutableListOf<Player>()

    @SuppressLint("SetTextI18n")
    fun addPlayer(width: Int, player: Player, events: MutableList<Event>?) {
        players.add(player)
        // Inflated with attachToRoot false so that addView below can attach it with its own layout
        // params.
        val binding = PlayerItemBinding.inflate(mLayoutInflater, this, false)
        // A null or empty image URL falls back to a text badge with the jersey number, on the home
        // or away background.
        if (player.image.isNullOrEmpty()) {
            binding.tvHead.setBackgroundResource(if (player.isHome) R.drawable.shape_home_team_bg else R.drawable.shape_away_team_bg)
            binding.tvHead.text = player.jerseyNumber.toString()
            binding.rlHead.visibility = GONE
            binding.tvHead.visibility = VISIBLE
        } else {
            // Glide shows the head placeholder until the photo loads, and the text badge is
            // hidden.
            Glide.with(context).load(player.image).apply(ImageLoadOptions.defaultOptions())
                .placeholder(R.drawable.ic_soccer_player_head).into(binding.ivHead)
            binding.rlHead.visibility = VISIBLE
            binding.tvHead.visibility = GONE
        }
        binding.name.text = player.playerName

        binding.llGold.removeAllViews()
        // Events apply in list order, and each goal adds one more ball icon. A later card
        // overwrites an earlier card's icon. A substitution hides the card icon, but a card later
        // in the list shows it again. Unknown types or a null list leave only the head and name.
        events?.forEach { event ->
            when (event.eventType) {
                "goal" -> {
                    val imageView = ImageView(context)
                    imageView.setImageResource(R.drawable.ic_into_gold)
                    binding.llGold.addView(imageView)
                    binding.llGold.visibility = VISIBLE
                }
                "substitution" -> {
                    binding.ivSubstitution.setImageResource(R.drawable.ic_substitution)
                    // Shows the minute with a trailing apostrophe, so minute 67 becomes 67'.
                    binding.tvSubstitutionMin.text = "${event.minute}'"
                    binding.ivGetCard.visibility = GONE
                    binding.llSubstitution.visibility = VISIBLE
                }
                "yellowcard" -> {
                    binding.ivGetCard.setImageResource(R.drawable.ic_yellow_card)
                    binding.ivGetCard.visibility = VISIBLE
                }
                "redcard" -> {
                    binding.ivGetCard.setImageResource(R.drawable.ic_red_card)
                    binding.ivGetCard.visibility = VISIBLE
                }
            }
        }
        // A width of 0 or less wraps the content. For example, width 120 gives a fixed 120-pixel
        // item.
        addView(
            binding.root,
            ViewGroup.LayoutParams(
                if (width <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /** Adds [player] to this row of the formation, [width] wide, with the match [events] of that player. */
    fun bindData(width: Int, player: Player, events: ArrayList<Event>?) = addPlayer(width, player, events)

    /**
     * Horizontal orientation makes added items sit side by side.
     */
    init {
        orientation = HORIZONTAL
    }

    /**
     * Lazy, so the inflater is created on first use after construction; addPlayer is its only user
     * here.
     */
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
}
