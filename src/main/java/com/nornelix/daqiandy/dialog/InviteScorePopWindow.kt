package com.nornelix.daqiandy.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.PopWindowInviteScoreBinding

/**
 * Asks at the bottom of the screen whether the user likes the film (its cover and title); a tap
 * on like or dislike goes to the caller's callback (true for like), thanks the user and closes
 * the window after two seconds.
 */
class InviteScorePopWindow(context: Context) : BasePopWindow(context, R.layout.pop_window_invite_score) {

    private val binding = PopWindowInviteScoreBinding.bind(contentView)
    private val handler = Handler(Looper.getMainLooper())

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.ivLike.setImageResource(R.drawable.ic_invite_score_like)
        binding.ivDislike.setImageResource(R.drawable.ic_invite_score_dislike)
        binding.llResultContent.visibility = View.GONE
        setOnDismissListener { handler.removeCallbacksAndMessages(null) }
    }

    fun show(anchor: View, cover: String?, title: String?, onScore: (Boolean) -> Unit) {
        binding.tvTitle.text = title
        binding.tvSubtitle.setText(R.string.invite_score_question)
        Glide.with(binding.ivCover).load(cover).into(binding.ivCover)
        binding.ivLike.setOnClickListener { score(true, onScore) }
        binding.ivDislike.setOnClickListener { score(false, onScore) }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    private fun score(like: Boolean, onScore: (Boolean) -> Unit) {
        binding.ivLike.setOnClickListener(null)
        binding.ivDislike.setOnClickListener(null)
        onScore(like)
        binding.clSelectContent.visibility = View.GONE
        binding.llResultContent.visibility = View.VISIBLE
        binding.tvFeedbackContent.setText(R.string.invite_score_thanks)
        handler.postDelayed({ dismiss() }, 2000)
    }
}
