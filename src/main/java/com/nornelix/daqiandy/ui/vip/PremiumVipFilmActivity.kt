/*
 * Fills a three-column grid from the view model. films replaces the whole list, pagedFilms appends
 * a further page, and hasMore sets whether the last page was reached. The loading flag is set
 * before every request and cleared by any state update, so the scroll listener asks for at most
 * one next page at a time. The benefit names from loadPermissions are joined into one line above
 * the list.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmLanguageItem
import com.nornelix.daqiandy.databinding.ActivityPremiumVipFilmBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity

/**
 * The premium (VIP-only) films, page by page as the list is scrolled to its end, under the list
 * of premium benefits; a film opens its detail (a short drama its player).
 */
class PremiumVipFilmActivity : BaseMvvmActivity<ActivityPremiumVipFilmBinding, PremiumVipFilmViewModel>() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, PremiumVipFilmActivity::class.java))
        }
    }

    override val viewModel: PremiumVipFilmViewModel by viewModels()

    /**
     * Starts empty. Its data is what the click handler indexes, so a tapped position maps to the
     * film drawn there.
     */
    private val filmAdapter = PremiumVipFilmAdapter(mutableListOf())

    /** Set when the last page has been loaded. */
    private var lastPage = false

    /**
     * True while a page request is pending. The stateLiveData observer is the only place that
     * clears it.
     */
    private var loading = false

    override fun initView() {
        binding.rlvFilms.layoutManager = GridLayoutManager(this, 3)
        binding.rlvFilms.adapter = filmAdapter
    }

    override fun initData() {
        viewModel.films.observe(this) { list ->
            filmAdapter.setList(list?.filterNotNull())
        }
        viewModel.pagedFilms.observe(this) { list ->
            list?.filterNotNull()?.let { filmAdapter.addData(it) }
        }
        // lastPage takes the emitted value as it is; true stops any further next-page requests.
        viewModel.hasMore.observe(this) { end -> lastPage = end }
        viewModel.stateLiveData.observe(this) {
            loading = false
            // The empty hint is judged from the adapter after each request ends. A first page with
            // zero films shows it, while an empty later page over existing films does not.
            binding.tvEmpty.visibility = if (filmAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.permissions.observe(this) { permissions ->
            val names = permissions.mapNotNull { it.name }
            binding.tvPermissions.text = getString(R.string.premium_vip_film_permissions, names.joinToString(", "))
            // Null names are dropped before joining, so a list holding only unnamed benefits hides
            // the line.
            binding.tvPermissions.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        }
        loading = true
        viewModel.refresh()
        viewModel.loadPermissions()
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        filmAdapter.itemClick { _, _, position ->
            openFilm(filmAdapter.data[position])
        }
        binding.rlvFilms.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on a downward scroll once the list cannot move further down. The dy >
                // 0 check keeps upward scrolls and layout passes with no movement from loading a
                // page.
                if (!loading && !lastPage && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    viewModel.loadNextPage()
                }
            }
        })
    }

    private fun openFilm(film: FilmLanguageItem) {
        // Movie type 4 goes to the short-video player; every other type goes to the film detail
        // page.
        if (film.movieType == 4) {
            ShortVideoPlayActivity.start(this, film.id)
        } else {
            FilmDetailActivity.open(this, film.id)
        }
    }
}
