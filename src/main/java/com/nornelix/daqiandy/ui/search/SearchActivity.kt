package com.nornelix.daqiandy.ui.search

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.databinding.ActivitySearchBinding
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.ui.search.frg.SearchVideoFragment

/** Keyword search: type a keyword (or tap one from the history) and the results page lists the films found. */
class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, SearchViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override val viewModel: SearchViewModel by viewModels()

    private var keyword = ""

    private val historyAdapter = object : BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: SearchHistoryEntity) {
            holder.setText(android.R.id.text1, item.searchStr)
        }
    }

    /** One results page per keyword; a new keyword replaces the page. */
    private val resultAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount() = if (keyword.isEmpty()) 0 else 1
            override fun createFragment(position: Int): Fragment = SearchVideoFragment.newInstance(keyword)
            override fun getItemId(position: Int) = keyword.hashCode().toLong()
            override fun containsItem(itemId: Long) = keyword.isNotEmpty() && itemId == keyword.hashCode().toLong()
        }
    }

    override fun initView() {
        binding.rlvHistory.layoutManager = LinearLayoutManager(this)
        binding.rlvHistory.adapter = historyAdapter
        binding.vp.adapter = resultAdapter
        binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun initData() {
        viewModel.history.observe(this) { historyAdapter.setList(it) }
        viewModel.loadHistory(this)
    }

    override fun initListener() {
        binding.tvCancel.setOnClickListener { finish() }
        binding.imgClear.setOnClickListener { viewModel.clearHistory(this) }
        historyAdapter.setOnItemClickListener { _, _, position ->
            val word = historyAdapter.getItem(position).searchStr
            binding.etSearch.setText(word)
            search(word)
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    private fun search(word: String) {
        if (word.isEmpty()) return
        keyword = word
        viewModel.saveHistory(this, word)
        resultAdapter.notifyDataSetChanged()
    }
}
