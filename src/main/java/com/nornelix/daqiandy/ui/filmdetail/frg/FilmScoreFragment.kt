/*
 * Shows a film's rating details in a centred, wrap-content dialog with a transparent background
 * that closes on an outside tap. onCreate reads the film id from "param1". initData calls
 * loadScore, which fetches ScoreDetailBean from the repository in the fragment's lifecycleScope.
 * On success it passes the bean to bindScore; an error or exception is shown as a toast. bindScore
 * fills the main score, up to two source-specific score rows, the writers line and the awards
 * block, hiding any section that has nothing to show.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.ResState
import app.textspan.ColorUtils
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.ScoreDetailBean
import com.nornelix.daqiandy.databinding.FragmentFilmScoreBinding
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import kotlinx.coroutines.launch
import com.nornelix.base.utils.LogUtils

/**
 * 功能说明：电影详情-评分
 */
class FilmScoreFragment : BaseDialogFragment<FragmentFilmScoreBinding>() {

    /**
     * Created on first access, which happens in loadScore.
     */
    private val repository by lazy { FilmDetailRepository() }

    private var filmId: Long? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var leadActors: List<MovieResult.ActorBean>? = null
    private var otherActors: List<MovieResult.ActorBean>? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param filmId Parameter filmId.
         * @return A new instance of fragment FilmScoreFragment.
         */
        @JvmStatic
        fun newInstance(filmId: Long) =
            FilmScoreFragment().apply {
                arguments = Bundle().apply {
                    putLong("param1", filmId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0 when the key is absent, so filmId is non-null whenever an
            // arguments bundle exists.
            filmId = it.getLong("param1")
            title = it.getString("param2")
            subtitle = it.getString("param3")
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The background is cleared before the layout params are set, so only the dialog content
        // is drawn over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.apply {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initData() {
        loadScore()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val writersData = SpannableStringBuilder()
        val performersData = SpannableStringBuilder()
        leadActors?.forEach {
            val name = it.name ?: ""
            performersData.append(name).append("、")
        }

        otherActors?.forEach {
            val name = it.name ?: ""
            writersData.append(name).append("、")
        }
    }

    override fun initListener() {
        binding.imgClose.onViewClick {
            dismiss()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun loadScore() {
        // This only stops the load when no arguments bundle was supplied.
        if (filmId == null) return
        lifecycleScope.launch {
            try {
                // filmId is a mutable property, so the check above does not smart-cast it, hence
                // the !!.
                val resState = repository.getScoreDetail(filmId!!)
                if (resState is ResState.Success) {
                    // A success that carries null data binds nothing and leaves the views as
                    // inflated.
                    resState.data?.let {
                        bindScore(it)
                    }
                } else if (resState is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + resState.exception.msg)
                    ColorUtils.showToast(this@FilmScoreFragment, resState.exception.msg)
                }
            } catch (e: Exception) {
                ColorUtils.showToast(this@FilmScoreFragment, e.message)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindScore(score: ScoreDetailBean) {
        score.scoreDetails?.forEach {
            // A score with source 6 fills row 2 and source 7 fills row 3; every other source is
            // ignored. If a source repeats, the later entry's text overwrites the earlier one.
            when (it.source) {
                6 -> {
                    binding.ct2.visibility = View.VISIBLE
                    binding.tvScore2.text = it.score
                }
                7 -> {
                    binding.ct3.visibility = View.VISIBLE
                    binding.tvScore3.text = it.score
                }
                else -> {

                }
            }
        }

        // The main score row is shown whatever the details list contains.
        binding.ct1.visibility = View.VISIBLE
        binding.tvScore.text = score.score

        //编剧
        val writersData = SpannableStringBuilder()
        // Every writer is followed by "、". For writers ["A","B"] this builds "A、B、", length 4.
        score.writers?.forEach {
            writersData.append(it).append("、")
        }
        // A null or empty writers list hides the whole writers section.
        if (writersData.isEmpty()) {
            binding.llWriters.visibility = View.GONE
        } else {
            binding.llWriters.visibility = View.VISIBLE
            // Cuts the final separator. Continuing the example, subSequence(0, 3) gives "A、B".
            val writersValue = writersData.subSequence(0, writersData.length - 1).toString()
            binding.tvWriters.text = writersValue
        }

        val awardsData = SpannableStringBuilder()
        score.awards?.forEach {
            val awardsItem = SpannableStringBuilder()
            it.winners?.forEach { item ->
                awardsItem.append(item + " ")
            }
            // Each award becomes its name and year, a newline, a dash followed by its
            // space-separated winners, and a blank line before the next award.
            awardsData.append(it.award + " " + it.year + "\n" + "-" + awardsItem + "\n\n")
        }
        // With no awards, the section is hidden rather than shown empty.
        if (awardsData.isEmpty()) {
            binding.llAwards.visibility = View.GONE
        } else {
            binding.llAwards.visibility = View.VISIBLE
            binding.tvAwards.text = awardsData
        }

    }
}
