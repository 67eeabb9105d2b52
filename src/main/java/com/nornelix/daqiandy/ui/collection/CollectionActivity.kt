package com.nornelix.daqiandy.ui.collection

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CollectionAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity

/** The user's collections (favourites folders), from Mine. */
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
            val collection = collectionAdapter.getItem(position)
            when (collection.targetType) {
                1 -> VideoFeatureActivity.start(this, collection.targetId)
                2 -> CharacterTopicActivity.start(this, collection.targetId)
            }
        }
    }

    override fun initData() {
        viewModel.collections.observe(this) { collectionAdapter.setList(it) }
        viewModel.loadCollections(1)
    }
}
