package com.nornelix.daqiandy.ui.homepage

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.databinding.FragmentHomePageBinding

/**
 * The home page of one banner type (featured, TV shows, movies, anime): its category rows, each
 * with the titles of its films, and a bar with the last played film until a touch closes it.
 */
class HomePageFragment : BaseMvvmFragment<FragmentHomePageBinding, ABaseMainPageViewModel>() {

    override val viewModel: ABaseMainPageViewModel by viewModels()

    private val categoryAdapter = CategoryRowAdapter()

    fun getBannerIdType(): Int = arguments?.getInt(KEY_BANNER_ID) ?: BannerId.SELETED.value

    @JvmName("homePageViewModel")
    fun getViewModel(): ABaseMainPageViewModel = viewModel

    fun isHistoryShowing(): Boolean = view != null && binding.tvHistory.visibility == View.VISIBLE

    /** Loads the page's rows again from the first page. */
    fun refreshContent() {
        viewModel.loadMainPage()
    }

    override fun initView() {
        viewModel.bannerId = getBannerIdType()
        binding.rvHomePage.layoutManager = LinearLayoutManager(context)
        binding.rvHomePage.adapter = categoryAdapter
    }

    override fun initData() {
        viewModel.mainPageLiveData.observe(viewLifecycleOwner) { page ->
            categoryAdapter.setList(page?.rows)
        }
        viewModel.playerHistoryLiveData.observe(viewLifecycleOwner) { entity ->
            binding.tvHistory.text = getString(R.string.live_tv_history_title) + ": " + entity.movieName
            binding.tvHistory.visibility = View.VISIBLE
            viewModel.clickViewAndCanClick.value = false
        }
        viewModel.clickViewAndCanClick.observe(viewLifecycleOwner) { closed ->
            if (closed == true) binding.tvHistory.visibility = View.GONE
        }
        viewModel.loadMainPage()
        viewModel.loadPlayerHistory()
    }

    override fun initListener() {
        binding.tvHistory.setOnClickListener { viewModel.clickViewAndCanClick.value = true }
    }

    /** One category row: its name over the titles of its films. */
    class CategoryRowAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: CategoryBean) {
            holder.setText(android.R.id.text1, item.name)
            holder.setText(android.R.id.text2, item.contents?.mapNotNull { it.title }?.joinToString(" · "))
        }
    }

    companion object {
        private const val KEY_BANNER_ID = "bannerId"

        fun newInstance(bannerId: Int): HomePageFragment =
            HomePageFragment().apply { arguments = bundleOf(KEY_BANNER_ID to bannerId) }
    }
}
