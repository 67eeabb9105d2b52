/*
 * Shows a help center list of expandable entries built by VipWebViewViewModel, choosing between
 * two lists by region, plus a feedback button that opens QuestionActivity. Tapping an entry flips
 * its isExpand flag and rebinds that row. An adapter link callback opens the introduce path from
 * AppConfig in an external viewer.
 */
package com.nornelix.daqiandy.ui.question

import com.nornelix.daqiandy.ext.itemClick
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.VipHelpAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipHelpBean
import com.nornelix.daqiandy.databinding.ActivityVipHelpCenterBinding
import com.nornelix.daqiandy.ui.vip.VipWebViewViewModel

import com.nornelix.daqiandy.adapter.VipHelpAdapterListener
import com.nornelix.daqiandy.config.AppConfig
import app.util.CurrencyFormatter
import com.nornelix.base.utils.LogUtils

class HelpCenterNewActivity : BaseMvvmActivity<ActivityVipHelpCenterBinding, VipWebViewViewModel>() {
    private val helpViewModel: VipWebViewViewModel by viewModels()

    /**
     * Supplies the activity-scoped helpViewModel as the view model that BaseMvvmActivity uses.
     */
    override val viewModel get() = helpViewModel
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, HelpCenterNewActivity::class.java),
            )
        }
    }

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.setting_help_center)
        binding.title.llBack.onClick {
            finish()
        }
        setupRecycler()
        binding.tvFeedback.onClick { QuestionActivity.start(this@HelpCenterNewActivity) }
    }

    fun setupRecycler() {

        // Starts empty; the list is filled once, below, after the adapter is attached.
        val adapter = VipHelpAdapter(ArrayList())

        adapter.setOnLinkClickListener(object : VipHelpAdapterListener {
            override fun onLinkClick() {
                // Does nothing when AppConfig has no introduce path.
                AppConfig.getIntroduceTvPath()?.let {
                    LogUtils.log("openBrowser===${it.value}")
                    val uri = Uri.parse(it.value)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    this@HelpCenterNewActivity.startActivity(intent)
                }
            }

        })
        binding.recycler.run {
            layoutManager = LinearLayoutManager(this@HelpCenterNewActivity)
            this.adapter = adapter
            // With no item animator, notifyItemChanged rebinds the row without the default change
            // animation.
            itemAnimator = null
        }
        // When isOtherRegion is true the list comes from buildHelpCenterList, otherwise from
        // buildVipHelpList. The choice is made once, when the screen opens.
        adapter.setList(
            if (CurrencyFormatter.isOtherRegion(DqApplication.getInstance())) {
                viewModel.buildHelpCenterList(this)
            } else {
                viewModel.buildVipHelpList(this)
            }
        )

        // 点击条目切换展开状态
        adapter.itemClick { baseAdapter, _, position ->
            val item = baseAdapter.data[position] as VipHelpBean
            // Every row must be a VipHelpBean for the cast above. Flipping the flag alone changes
            // nothing on screen until notifyItemChanged rebinds this position.
            item.isExpand = !item.isExpand
            adapter.notifyItemChanged(position)
        }


    }
}
