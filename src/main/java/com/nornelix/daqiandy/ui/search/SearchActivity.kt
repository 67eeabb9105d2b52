/*
 * Before a search it shows the saved history and the hot rank, which the view model loads and
 * pushes in through LiveData observers. search() stores the keyword, saves it to history, swaps
 * the history and rank groups for the tab bar and result pager, and tells the pager adapter its
 * data changed. The pager adapter derives page ids from the keyword, so a new keyword drops the
 * old pages and creates fresh SearchVideoFragments. The AI box is a separate path: the button
 * opens it, a submitted description goes to searchAi, and results appear in the frame's list only
 * when there are any.
 */
package com.nornelix.daqiandy.ui.search

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.databinding.ActivitySearchBinding
import com.nornelix.daqiandy.databinding.RlvSearchAiResultItemBinding
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.ui.search.frg.SearchVideoFragment
import com.nornelix.daqiandy.utils.MagicIndicatorUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Search: before a search the history and the hot-search rank (a tap opens the film, a short drama in its player); a
 * keyword (typed or from the history) shows its films and actors on two tabs; the AI box finds films for a description.
 */
class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, SearchViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override val viewModel: SearchViewModel by viewModels()

    /**
     * Empty until the first search, and while it is empty the result pager has no pages.
     */
    private var keyword = ""

    private val historyAdapter = object : BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: SearchHistoryEntity) {
            holder.setText(android.R.id.text1, item.searchStr)
        }
    }

    /** The rank after the first three (numbered from 4). */
    private val rankAdapter = object : BaseQuickAdapter<FilmRankBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: FilmRankBean) {
            // layoutPosition 0 holds the fourth film of the whole rank, so it shows 4; the first
            // three are on the cards.
            holder.setText(android.R.id.text1, "${holder.layoutPosition + 4}  ${item.title.orEmpty()}")
        }
    }

    private val aiAdapter = object : BaseQuickAdapter<SearchKeyWord, BaseViewHolder>(R.layout.rlv_search_ai_result_item) {
        override fun convert(holder: BaseViewHolder, item: SearchKeyWord) {
            RlvSearchAiResultItemBinding.bind(holder.itemView).tvName.text = item.title
        }
    }

    private val tabs by lazy { listOf(getString(R.string.search_tab_films), getString(R.string.search_tab_actors)) }

    /** The films page and the actors page of the current keyword; a new keyword replaces both. */
    private val resultAdapter by lazy {
        object : FragmentStateAdapter(this) {
            /**
             * Two pages per keyword, films at 0 and actors at 1, with the position passed to
             * SearchVideoFragment.
             */
            override fun getItemCount() = if (keyword.isEmpty()) 0 else tabs.size
            override fun createFragment(position: Int): Fragment = SearchVideoFragment.newInstance(keyword, position)
            /**
             * Ids are keyword.hashCode() * 2 + position, so a keyword with hash 100 gives 200 and
             * 201. containsItem accepts an id only when subtracting the current keyword's base
             * leaves 0 or 1. After a new keyword the old ids fail that test, their fragments are
             * removed and createFragment runs again.
             */
            override fun getItemId(position: Int) = keyword.hashCode().toLong() * tabs.size + position
            override fun containsItem(itemId: Long) = keyword.isNotEmpty() && (itemId - keyword.hashCode().toLong() * tabs.size) in 0 until tabs.size
        }
    }

    private val navigator by lazy { CommonNavigator(this) }

    override fun initView() {
        binding.rlvHistory.layoutManager = LinearLayoutManager(this)
        binding.rlvHistory.adapter = historyAdapter
        binding.rlvRanking.layoutManager = LinearLayoutManager(this)
        binding.rlvRanking.adapter = rankAdapter
        (binding.flSearchAi.getChildAt(0) as RecyclerView).apply {
            // flSearchAi's first child is cast to RecyclerView just above, so the layout must keep
            // the AI result list there.
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = aiAdapter
        }
        binding.vp.adapter = resultAdapter
        // With two tabs, this keeps the other page alive while one is shown.
        binding.vp.offscreenPageLimit = 1
        binding.miSearchTitleTabs.navigator = navigator.apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabs.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        text = tabs[index]
                        // ARGB colours are written as Long literals and narrowed to Int for the
                        // normal and selected title text.
                        normalColor = 0xFF757575.toInt()
                        selectedColor = 0xFF212121.toInt()
                        setOnClickListener { binding.vp.currentItem = index }
                    }
                override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
            }
        }
        MagicIndicatorUtil.bind(binding.miSearchTitleTabs, binding.vp)
        // IME_ACTION_SEARCH is what both editor-action listeners below wait for.
        binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.edAi.inputType = InputType.TYPE_CLASS_TEXT
        binding.edAi.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun initData() {
        viewModel.history.observe(this) { historyAdapter.setList(it) }
        viewModel.rank.observe(this) { showRank(it) }
        viewModel.aiResults.observe(this) {
            aiAdapter.setList(it)
            // The results frame is hidden again when an AI search returns nothing.
            binding.flSearchAi.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.loadHistory(this)
        viewModel.loadRank()
    }

    override fun initListener() {
        binding.tvCancel.setOnClickListener { finish() }
        binding.imgClear.setOnClickListener { viewModel.clearHistory(this) }
        historyAdapter.setOnItemClickListener { _, _, position ->
            val word = historyAdapter.getItem(position).searchStr
            // The history word is put in the box and searched as stored, without trimming.
            binding.etSearch.setText(word)
            search(word)
        }
        rankAdapter.setOnItemClickListener { _, _, position -> rankAdapter.getItem(position).let { viewModel.openFilm(this, it.id, it.movieType) } }
        aiAdapter.setOnItemClickListener { _, _, position -> viewModel.onResultClick(this, aiAdapter.getItem(position)) }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Typed text is trimmed, and search ignores it if that leaves it empty.
                search(v.text.toString().trim())
                true
            } else {
                false
            }
        }
        // The AI button and its edit bar take turns: one is shown while the other is gone.
        binding.ctAiBtn.setOnClickListener {
            binding.ctAiBtn.visibility = View.GONE
            binding.ctAiEdit.visibility = View.VISIBLE
        }
        binding.imgAiClose.setOnClickListener {
            binding.ctAiEdit.visibility = View.GONE
            // Closing also hides the AI results, but it keeps the typed text and the list
            // contents.
            binding.flSearchAi.visibility = View.GONE
            binding.ctAiBtn.visibility = View.VISIBLE
        }
        binding.edAi.setOnEditorActionListener { v, actionId, _ ->
            val text = v.text.toString().trim()
            // Returning false for other actions or for empty text leaves the key to the keyboard's
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) return@setOnEditorActionListener false
            viewModel.searchAi(this, text)
            true
        }
    }

    /** The first three of the rank on the cards, the rest in the list. */
    private fun showRank(list: List<FilmRankBean>) {
        val cards = listOf(
            Card(binding.ctTop1, binding.imgTop1, binding.tvName1, binding.tvScore, binding.tvTime1, binding.tvLanguageTop1),
            Card(binding.ctTop2, binding.imgTop2, binding.tvName2, binding.tvScore2, binding.tvTime2, binding.tvLanguageTop2),
            Card(binding.ctTop3, binding.imgTop3, binding.tvName3, binding.tvScore3, binding.tvTime3, binding.tvLanguageTop3)
        )
        cards.forEachIndexed { i, card ->
            val film = list.getOrNull(i)
            // INVISIBLE rather than GONE, so a short rank keeps the cards' places; for example,
            // two films leave the third card blank.
            card.root.visibility = if (film == null) View.INVISIBLE else View.VISIBLE
            film ?: return@forEachIndexed
            card.name.text = film.title
            card.score.text = film.score?.toString().orEmpty()
            // publishTime is read as epoch milliseconds and shown as its four-digit year in the
            // device's time zone.
            card.time.text = film.publishTime?.let { SimpleDateFormat("yyyy", Locale.US).format(Date(it)) }.orEmpty()
            // Only the first language is shown; with none, the field is empty.
            card.language.text = film.languages?.firstOrNull().orEmpty()
            film.coverVerticalImage?.let { ImageLoader.loadImage(card.img, this, it, 0, 0) }
            card.root.setOnClickListener { viewModel.openFilm(this, film.id, film.movieType) }
        }
        // Everything after the three cards goes to the list, so a rank of 10 gives 7 rows numbered
        // 4 to 10.
        rankAdapter.setList(list.drop(cards.size))
    }

    private class Card(val root: View, val img: ImageView, val name: TextView, val score: TextView, val time: TextView, val language: TextView)

    private fun search(word: String) {
        /**
         * An empty word is ignored, so the screen stays on history and rank.
         */
        if (word.isEmpty()) return
        keyword = word
        viewModel.saveHistory(this, word)
        binding.groupHistory.visibility = View.GONE
        binding.groupRank.visibility = View.GONE
        binding.groupTab.visibility = View.VISIBLE
        binding.groupSearchResult.visibility = View.VISIBLE
        /**
         * getItemCount and the item ids now follow the new keyword, so this rebuilds both tabs.
         */
        resultAdapter.notifyDataSetChanged()
    }
}
