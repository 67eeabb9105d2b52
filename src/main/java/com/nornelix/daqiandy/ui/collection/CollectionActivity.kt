/*
 * Shows the user's collections in the shared mine-list layout and drives CollectionViewModel. It
 * loads page 1 on open and the next page whenever the list cannot scroll further down, and it
 * sends a delete request for the selected items. Each posted list replaces the adapter data, and
 * an empty one also leaves edit mode.
 */
package com.nornelix.daqiandy.ui.collection

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CollectionAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity

/** The user's collections (favourites folders), from Mine: a page more at the end of the list; Edit picks ones to delete. */
class CollectionActivity : BaseMvvmActivity<ActivityMineListBinding, CollectionViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CollectionActivity::class.java))
        }
    }

    override val viewModel: CollectionViewModel by viewModels()

    private val collectionAdapter = CollectionAdapter(mutableListOf())

    override fun initView() {
        binding.tvListTitle.setText(R.string.mine_collection_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = collectionAdapter
        // A collected topic opens as the Mine row opens it: a feature (target type 1) or a character topic (2).
        collectionAdapter.setOnItemClickListener { _, _, position ->
            if (collectionAdapter.editMode) {
                // In edit mode a tap only toggles the selection and never opens the item.
                collectionAdapter.toggleSelectAt(position)
                return@setOnItemClickListener
            }
            val collection = collectionAdapter.getItem(position)
            // Any other target type does nothing on tap.
            when (collection.targetType) {
                1 -> VideoFeatureActivity.start(this, collection.targetId)
                2 -> CharacterTopicActivity.start(this, collection.targetId)
            }
        }
        binding.rlvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This fires repeatedly at the bottom; the view model's loading and hasMore flags
                // drop the extra requests.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        binding.tvListEdit.visibility = View.VISIBLE
        binding.tvListEdit.setOnClickListener { setEditMode(!collectionAdapter.editMode) }
        // With nothing selected, or no ids, the view model returns without a request.
        binding.tvListDelete.setOnClickListener { viewModel.deleteCollections(collectionAdapter.data.filter { it.selectState }) }
    }

    private fun setEditMode(edit: Boolean) {
        collectionAdapter.setEditStateAndRefresh(edit)
        binding.tvListEdit.setText(if (edit) R.string.mine_done else R.string.mine_edit)
        // The Delete button shows only while editing, and the Edit label reads Done meanwhile.
        binding.tvListDelete.visibility = if (edit) View.VISIBLE else View.GONE
    }

    override fun initData() {
        viewModel.collections.observe(this) {
            collectionAdapter.setList(it)
            if (it.isEmpty()) setEditMode(false)
        }
        // Page 1 clears the loaded list and starts again.
        viewModel.loadCollections(1)
    }
}
