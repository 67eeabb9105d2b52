/*
 * Reads the category id from the intent, observes the view model's two LiveData and then starts
 * two independent requests with that id. The category result fills the header, and the content
 * result fills a three-column grid. Taps on the grid are routed by movie type, and both targets
 * receive the row's redirectId.
 */
package com.nornelix.daqiandy.ui.videofeature

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsEvents
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.NormalClassificationAdapter
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.databinding.ActivityVideoFeatureBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity

/**
 * A category (feature) page: its name and introduction, then its films in a grid; a film opens
 * its detail (a short drama its player).
 */
class VideoFeatureActivity : BaseMvvmActivity<ActivityVideoFeatureBinding, VideoFeatureViewModel>() {

    companion object {
        const val EXTRA_ID = "id"

        fun start(context: Context?, id: Long?) {
            // A null context or id does nothing, so callers can pass nullable values straight
            // through.
            if (context == null || id == null) return
            val intent = Intent(context, VideoFeatureActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    override val viewModel: VideoFeatureViewModel by viewModels()

    /**
     * Starts empty. Each content result replaces its whole list.
     */
    private val contentAdapter = NormalClassificationAdapter(mutableListOf(), vipFilmTimerName = "VideoFeatureActivity")

    override fun initView() {
        binding.rlvContent.layoutManager = GridLayoutManager(this, 3)
        binding.rlvContent.adapter = contentAdapter
    }

    override fun initData() {
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        // The extra is read as any type and parsed through its string, so a Long, an Int or a
        // numeric String all work; for example, "42" gives 42. A missing or non-numeric value
        // gives 0, which is still requested.
        val id = intent.extras?.get(EXTRA_ID)?.toString()?.toLongOrNull() ?: 0L
        viewModel.categoryLiveData.observe(this) { category ->
            binding.tvTitle.text = category.name ?: getString(R.string.video_feature_title)
            binding.tvIntro.text = category.briefIntroduction ?: ""
            binding.tvIntro.visibility = if (category.briefIntroduction.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.contentLiveData.observe(this) { list ->
            contentAdapter.setList(list)
            // The empty label shows only for an empty list. A failed request posts nothing and
            // leaves the grid and label as they were.
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.getCategory(id)
        viewModel.getContent(id)
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        contentAdapter.itemClick { _, _, position ->
            openContent(contentAdapter.data[position])
        }
    }

    private fun openContent(content: CategoryHomeContent) {
        // movieType 4 goes to the short-drama player. Every other type, including null, goes to
        // the film detail screen.
        if (content.movieType == 4) {
            ShortVideoPlayActivity.start(this, content.redirectId)
        } else {
            FilmDetailActivity.open(this, content.redirectId)
        }
    }
}
