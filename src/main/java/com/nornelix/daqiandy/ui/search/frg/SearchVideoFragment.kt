/*
 * Shows what one keyword search finds in a single list, and the "type" argument picks its layout,
 * adapter and data. Actors get a vertical list backed by actorAdapter and SearchViewModel.actors.
 * Films get a three-column grid backed by resultAdapter and SearchViewModel.results. initView
 * attaches the layout and tap handling first. initData then observes the matching LiveData before
 * starting the request, so the posted first page lands in an adapter that is already attached.
 */
package com.nornelix.daqiandy.ui.search.frg

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SearchResultAdapter
import com.nornelix.daqiandy.bean.SearchWorkerKeyWord
import com.nornelix.daqiandy.databinding.FragmentSearchVideoBinding
import com.nornelix.daqiandy.databinding.RlvSearchChatacterTopicItemBinding
import com.nornelix.daqiandy.ui.search.SearchViewModel
import app.textspan.ImageLoader

/**
 * What one keyword finds (argument "keyword"): the films (argument "type" [TYPE_FILM]; a tap opens the film) or the
 * actors ([TYPE_ACTOR]; a tap opens the actor's page).
 */
class SearchVideoFragment : BaseMvvmFragment<FragmentSearchVideoBinding, SearchViewModel>() {

    companion object {
        const val TYPE_FILM = 0
        const val TYPE_ACTOR = 1

        fun newInstance(keyword: String, type: Int = TYPE_FILM) =
            SearchVideoFragment().apply { arguments = bundleOf("keyword" to keyword, "type" to type) }
    }

    override val viewModel: SearchViewModel by viewModels()

    private val resultAdapter = SearchResultAdapter(mutableListOf())

    /**
     * Binds one actor row with its name and role type name. The avatar image is loaded only when
     * an avatar URL is present, at size 0 by 0.
     */
    private val actorAdapter = object : BaseQuickAdapter<SearchWorkerKeyWord, BaseViewHolder>(R.layout.rlv_search_chatacter_topic_item) {
        override fun convert(holder: BaseViewHolder, item: SearchWorkerKeyWord) {
            val b = RlvSearchChatacterTopicItemBinding.bind(holder.itemView)
            b.tvName.text = item.name
            b.tvDirector.text = item.roleTypeName
            item.avatar?.let { ImageLoader.loadImage(b.img, context, it, 0, 0) }
        }
    }

    /**
     * Read again on each access. With no arguments bundle the result is TYPE_FILM, and
     * Bundle.getInt also gives 0, which is TYPE_FILM, when the key is absent.
     */
    private val type get() = arguments?.getInt("type") ?: TYPE_FILM

    override fun initView() {
        if (type == TYPE_ACTOR) {
            binding.rlvSearchResult.layoutManager = LinearLayoutManager(context)
            binding.rlvSearchResult.adapter = actorAdapter
            actorAdapter.setOnItemClickListener { _, _, position ->
                viewModel.onActorClick(activity, actorAdapter.getItem(position))
            }
            return
        }
        binding.rlvSearchResult.layoutManager = GridLayoutManager(context, 3)
        binding.rlvSearchResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { _, _, position ->
            viewModel.onResultClick(activity, resultAdapter.getItem(position))
        }
    }

    override fun initData() {
        // A missing keyword becomes an empty string, and that empty string is still sent as the
        // search term.
        val keyword = arguments?.getString("keyword").orEmpty()
        if (type == TYPE_ACTOR) {
            viewModel.actors.observe(viewLifecycleOwner) { actorAdapter.setList(it) }
            viewModel.searchActors(requireContext(), keyword)
            return
        }
        viewModel.results.observe(viewLifecycleOwner) { resultAdapter.setList(it) }
        viewModel.search(requireContext(), keyword)
    }
}
