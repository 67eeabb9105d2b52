package com.nornelix.daqiandy.ui.recommend

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.databinding.FragmentRecommendBinding

/** The short-video "recommend" feed: the videos recommended for this device, newest load appended. */
class RecommendFragment : BaseMvvmFragment<FragmentRecommendBinding, RecommendViewModel>() {

    override val viewModel: RecommendViewModel by viewModels()

    private val playList = mutableListOf<VideoDataBean>()
    private val videoAdapter = VideoAdapter()

    /** The videos loaded so far. */
    fun getPlayList(): List<VideoDataBean> = playList

    override fun initView() {
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        binding.rvRecommend.adapter = videoAdapter
    }

    override fun initData() {
        viewModel.recommendLiveData.observe(viewLifecycleOwner) { list ->
            playList.addAll(list)
            videoAdapter.setList(playList.toList())
        }
        viewModel.loadRecommend()
    }

    /** One video: its description over its author's nickname. */
    class VideoAdapter : BaseQuickAdapter<VideoDataBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: VideoDataBean) {
            holder.setText(android.R.id.text1, item.videoInfo?.desc)
            holder.setText(android.R.id.text2, item.user?.nickName)
        }
    }
}
