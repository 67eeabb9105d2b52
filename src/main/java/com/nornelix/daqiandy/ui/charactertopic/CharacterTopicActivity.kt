/*
 * Opens an actor's page from an id extra and requests the actor info and the film list as two
 * separate launches. Each result arrives through a LiveData observed here and fills the header or
 * the list. A tapped film goes to the short-play player or to film detail, chosen by its
 * movieType.
 */
package com.nornelix.daqiandy.ui.charactertopic

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEvents
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CharacterTopicAdapter
import com.nornelix.daqiandy.bean.WorksBean
import com.nornelix.daqiandy.databinding.ActivityCharacterTopicBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity

/**
 * An actor's topic page: name and photo, then their films; a film opens its detail (a short
 * drama its player).
 */
class CharacterTopicActivity : BaseMvvmActivity<ActivityCharacterTopicBinding, CharacterTopicViewModel>() {

    companion object {
        const val EXTRA_ID = "id"

        fun start(context: Context?, id: Long?) {
            // Does nothing when either the context or the id is null.
            if (context == null || id == null) return
            val intent = Intent(context, CharacterTopicActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    override val viewModel: CharacterTopicViewModel by viewModels()

    private val worksAdapter = CharacterTopicAdapter(mutableListOf())

    override fun initView() {
        binding.rlvWorks.layoutManager = LinearLayoutManager(this)
        binding.rlvWorks.adapter = worksAdapter
    }

    override fun initData() {
        // A launch from a notification carries notification_id, which is reported as a click
        // before anything loads.
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        // The push route puts the id as a String, the starters as a Long.
        val id = intent.extras?.get(EXTRA_ID)?.toString()?.toLongOrNull() ?: 0L
        viewModel.infoLiveData.observe(this) { info ->
            binding.tvName.text = info.name ?: ""
            // With no name, tvName goes blank while tvTitle falls back to the generic topic title.
            binding.tvTitle.text = info.name ?: getString(R.string.character_topic_title)
            // app_img_empty replaces an avatar that fails to load.
            Glide.with(this).load(info.avatar).error(R.drawable.app_img_empty).into(binding.imgAvatar)
        }
        viewModel.worksLiveData.observe(this) { works ->
            worksAdapter.setList(works)
            // Visible only when the posted list is empty; a failed request posts nothing and
            // leaves it unchanged.
            binding.tvEmpty.visibility = if (works.isEmpty()) View.VISIBLE else View.GONE
        }
        // Both calls use the parsed id, which is 0 when the extra was missing or not numeric.
        viewModel.getInfo(id)
        viewModel.getWorks(id)
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        worksAdapter.itemClick { _, _, position ->
            openWork(worksAdapter.data[position])
        }
    }

    private fun openWork(work: WorksBean) {
        // movieType 4 opens the short-play player by id; every other value opens film detail.
        if (work.movieType == 4) {
            ShortVideoPlayActivity.start(this, work.id)
        } else {
            FilmDetailActivity.open(this, work.id)
        }
    }
}
