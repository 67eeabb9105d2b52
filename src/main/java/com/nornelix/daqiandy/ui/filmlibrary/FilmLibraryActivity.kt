package com.nornelix.daqiandy.ui.filmlibrary

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmLibraryAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

/** The films the user added to the library, from Mine. */
class FilmLibraryActivity : BaseMvvmActivity<ActivityMineListBinding, FilmLibraryViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FilmLibraryActivity::class.java))
        }
    }

    override val viewModel: FilmLibraryViewModel by viewModels()

    private val libraryAdapter = FilmLibraryAdapter(mutableListOf())

    override fun initView() {
        binding.tvListTitle.setText(R.string.mine_film_library_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = libraryAdapter
        libraryAdapter.setOnItemClickListener { _, _, position ->
            val film = libraryAdapter.getItem(position)
            FilmDetailActivity.open(this, film.movieId ?: film.id)
        }
    }

    override fun initData() {
        viewModel.films.observe(this) { libraryAdapter.setList(it) }
        viewModel.loadFilmLibrary(1)
    }
}
