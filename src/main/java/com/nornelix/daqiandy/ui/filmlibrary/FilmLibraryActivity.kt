/*
 * Lists the library films from the view model's LiveData and loads the next page once the list can
 * no longer scroll down. An edit mode lets taps select rows, and the delete button sends the
 * selected films to the view model. Outside edit mode, a tap opens the film's detail screen. An
 * empty list switches edit mode off.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmLibraryAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

/** The films the user added to the library, from Mine: a page more at the end of the list; Edit picks films to delete. */
class FilmLibraryActivity : BaseMvvmActivity<ActivityMineListBinding, FilmLibraryViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FilmLibraryActivity::class.java))
        }
    }

    override val viewModel: FilmLibraryViewModel by viewModels()

    /**
     * Created with the activity and filled by setList from the films observer.
     */
    private val libraryAdapter = FilmLibraryAdapter(mutableListOf())

    override fun initView() {
        binding.tvListTitle.setText(R.string.mine_film_library_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = libraryAdapter
        libraryAdapter.setOnItemClickListener { _, _, position ->
            if (libraryAdapter.isEditMode()) {
                libraryAdapter.toggleSelect(position)
                return@setOnItemClickListener
            }
            val film = libraryAdapter.getItem(position)
            // Falls back to the entry's own id when the entry carries no movie id.
            FilmDetailActivity.open(this, film.movieId ?: film.id)
        }
        binding.rlvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This fires on every scroll event at the bottom, so the view model's loading and
                // hasMore flags keep it from requesting the same page twice.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        binding.tvListEdit.visibility = View.VISIBLE
        binding.tvListEdit.setOnClickListener { setEditMode(!libraryAdapter.isEditMode()) }
        binding.tvListDelete.setOnClickListener { viewModel.deleteFilms(libraryAdapter.data.filter { it.selectState }) }
    }

    private fun setEditMode(edit: Boolean) {
        libraryAdapter.setEditModeAndNotify(edit)
        binding.tvListEdit.setText(if (edit) R.string.mine_done else R.string.mine_edit)
        binding.tvListDelete.visibility = if (edit) View.VISIBLE else View.GONE
    }

    override fun initData() {
        viewModel.films.observe(this) {
            libraryAdapter.setList(it)
            // With nothing left to pick, edit mode and the delete button are switched off.
            if (it.isEmpty()) setEditMode(false)
        }
        viewModel.loadFilmLibrary(1)
    }
}
