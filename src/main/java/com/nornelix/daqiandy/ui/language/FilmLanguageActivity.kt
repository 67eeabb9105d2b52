/*
 * Lists films for one language at a time in a three-column grid. loadLanguages fills languages,
 * and that observer rebuilds one TextView tab per language, then chooses the tab at the intent's
 * position. choose marks the tab, copies its text into the title, sets loading and clears lastPage
 * before asking the view model for that language. films emits (list, first) pairs: first replaces
 * the grid, otherwise rows are appended. The scroll listener requests the next page only at the
 * bottom, and only while neither loading nor lastPage is set.
 */
package com.nornelix.daqiandy.ui.language

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.adapter.FilmLanguageAdapter
import com.nornelix.daqiandy.bean.FilmLanguageItem
import com.nornelix.daqiandy.databinding.ActivityFilmLanguageBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity

/**
 * Films by language: a row of the languages (the one at the given position chosen first) over
 * the chosen language's films, page by page as the list is scrolled to its end; a film opens its
 * detail (a short drama its player).
 */
class FilmLanguageActivity : BaseMvvmActivity<ActivityFilmLanguageBinding, FilmLanguageViewModel>() {

    companion object {
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_PAGE_SOURCE = "pageSource"

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?, position: Int, pageSource: Int) {
            context?.startActivity(
                Intent(context, FilmLanguageActivity::class.java)
                    .putExtra(EXTRA_POSITION, position)
                    .putExtra(EXTRA_PAGE_SOURCE, pageSource)
            )
        }
    }

    override val viewModel: FilmLanguageViewModel by viewModels()

    private val filmAdapter = FilmLanguageAdapter(mutableListOf())

    /**
     * Copied from the view model's lastPage; blocks further page requests.
     */
    private var lastPage = false

    /**
     * True from a choice or page request until the next films value clears it.
     */
    private var loading = false

    override fun initView() {
        binding.rlvFilms.layoutManager = GridLayoutManager(this, 3)
        binding.rlvFilms.adapter = filmAdapter
    }

    override fun initData() {
        viewModel.languages.observe(this) { list ->
            binding.llLanguages.removeAllViews()
            list.forEachIndexed { index, language ->
                val tab = TextView(this)
                tab.text = language.name
                // setPadding takes raw pixels, so the spacing does not scale with screen density.
                tab.setPadding(24, 16, 24, 16)
                // The captured index lets a tap mark the right tab and title.
                tab.onViewClick { choose(index, language.value) }
                binding.llLanguages.addView(tab)
            }
            // A position beyond the list falls back to the first language. Example: position 5
            // with three languages chooses index 0. An empty list chooses nothing.
            val position = intent.getIntExtra(EXTRA_POSITION, 0)
            list.getOrNull(position)?.let { choose(position, it.value) }
                ?: list.firstOrNull()?.let { choose(0, it.value) }
        }
        viewModel.films.observe(this) { (list, first) ->
            loading = false
            // The first page of a language replaces the grid; later pages are appended.
            if (first) filmAdapter.setList(list) else filmAdapter.addData(list)
            // Judged on the adapter's data after the merge, so an empty later page does not show
            // the empty text over earlier rows.
            binding.tvEmpty.visibility = if (filmAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.lastPage.observe(this) { end -> lastPage = end }
        viewModel.loadLanguages()
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        filmAdapter.itemClick { _, _, position ->
            openFilm(filmAdapter.data[position])
        }
        binding.rlvFilms.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the grid is at its bottom.
                if (!loading && !lastPage && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    viewModel.loadNextPage()
                }
            }
        })
    }

    private fun choose(index: Int, value: Long?) {
        for (i in 0 until binding.llLanguages.childCount) {
            // Exactly the chosen tab ends up selected.
            binding.llLanguages.getChildAt(i).isSelected = i == index
        }
        (binding.llLanguages.getChildAt(index) as? TextView)?.let { binding.tvTitle.text = it.text }
        // Setting loading blocks scroll paging until the new language's first films arrive, and
        // clearing lastPage lets that language page again.
        loading = true
        lastPage = false
        viewModel.selectLanguage(value)
    }

    private fun openFilm(film: FilmLanguageItem) {
        // A movieType of 4 opens ShortVideoPlayActivity; every other type opens the film detail.
        if (film.movieType == 4) {
            ShortVideoPlayActivity.start(this, film.id)
        } else {
            FilmDetailActivity.open(this, film.id)
        }
    }
}
