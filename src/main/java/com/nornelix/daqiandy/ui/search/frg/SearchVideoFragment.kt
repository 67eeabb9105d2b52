package com.nornelix.daqiandy.ui.search.frg

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.adapter.SearchResultAdapter
import com.nornelix.daqiandy.databinding.FragmentSearchVideoBinding
import com.nornelix.daqiandy.ui.search.SearchViewModel

/** The films found for one keyword (argument "keyword"); a tap opens the film. */
class SearchVideoFragment : BaseMvvmFragment<FragmentSearchVideoBinding, SearchViewModel>() {

    companion object {
        fun newInstance(keyword: String) = SearchVideoFragment().apply { arguments = bundleOf("keyword" to keyword) }
    }

    override val viewModel: SearchViewModel by viewModels()

    private val resultAdapter = SearchResultAdapter(mutableListOf())

    override fun initView() {
        binding.rlvSearchResult.layoutManager = GridLayoutManager(context, 3)
        binding.rlvSearchResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { _, _, position ->
            viewModel.onResultClick(activity, resultAdapter.getItem(position))
        }
    }

    override fun initData() {
        viewModel.results.observe(viewLifecycleOwner) { resultAdapter.setList(it) }
        viewModel.search(requireContext(), arguments?.getString("keyword").orEmpty())
    }
}
