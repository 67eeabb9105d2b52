/*
 * Hosts the home tab: a ViewPager2 with one HomePageFragment per BannerId value, tied to a tab
 * strip whose titles come from tabTitles at the same index. initData registers the message and
 * banner observers first, then calls loadMessage, loadAdBanner and checkSignature. A null banner
 * hides the image. Each banner value that arrives is loaded with Glide and reported through
 * trackBannerEvent with false. A tap on the image reports with true.
 */
package com.nornelix.daqiandy.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.databinding.FragmentHomeBinding
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.search.SearchActivity

/**
 * The home tab (tab 0): a top bar with the search tip message, the top banner ad (location 1078)
 * and one [HomePageFragment] per banner type (featured, TV shows, movies, anime).
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>() {

    override val viewModel: HomeViewModel by viewModels()

    private val bannerIds = BannerId.values()
    /**
     * Indexed by pager position, so it needs at least as many entries as BannerId has values, in
     * the same order, or the mediator throws for the extra positions.
     */
    private val tabTitles = intArrayOf(R.string.home_tab_featured, R.string.home_tab_tv, R.string.home_tab_film, R.string.home_tab_anime)

    override fun initView() {
        // Pages are created on demand by position, each getting the value of the BannerId at that
        // index.
        binding.vpHome.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = bannerIds.size

            override fun createFragment(position: Int): Fragment = HomePageFragment.newInstance(bannerIds[position].value)
        }
        TabLayoutMediator(binding.tabHome, binding.vpHome) { tab, position -> tab.setText(tabTitles[position]) }.attach()
    }

    override fun initData() {
        viewModel.messageLiveData.observe(viewLifecycleOwner) { binding.tvHomeMessage.text = it }
        viewModel.bannerLiveData.observe(viewLifecycleOwner) { banner ->
            if (banner == null) {
                binding.ivHomeBanner.visibility = View.GONE
            } else {
                binding.ivHomeBanner.visibility = View.VISIBLE
                Glide.with(this).load(banner.imageUrl).into(binding.ivHomeBanner)
                // Runs for every non-null banner value, so each new value is reported again.
                viewModel.trackBannerEvent(banner, false)
            }
        }
        viewModel.loadMessage()
        viewModel.loadAdBanner()
        viewModel.checkSignature()
    }

    override fun initListener() {
        // Passes whatever currentBanner holds at tap time, which need not be the banner drawn
        // last.
        binding.ivHomeBanner.setOnClickListener { viewModel.trackBannerEvent(viewModel.currentBanner, true) }
        // The top bar's search tip opens the search screen.
        binding.tvHomeMessage.setOnClickListener { SearchActivity.start(requireContext()) }
    }
}
