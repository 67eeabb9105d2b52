/*
 * Shows a bottom-sheet dialog where the user picks an episode, either from a vertical list
 * (variety mode) or from a six-column grid, and reports the pick to a listener before it
 * dismisses. Callers go through showEpisodes, which stores the episode list, listener and sort
 * flag and then shows the sheet. initView later reads those fields, so they must be set before the
 * view is built. Lists of 100 or more episodes are split into chunks of 100, and a horizontal
 * range strip swaps which chunk is displayed. onCreateDialog adds a cancel bar under the sheet and
 * raises the sheet's content by the bar's measured height.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.daqiandy.ext.itemClick
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.setOnSingleClickListener
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesNumAdapter
import com.nornelix.daqiandy.adapter.BottomVarietyShowAdapter
import com.nornelix.daqiandy.adapter.EpisodeAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectEpisodesBinding
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import analytics.EventTracker
import app.util.ListPartitioner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class BottomSelectEpisodesFragment :
    BaseBootSheetDialogFragment<FragmentBottomSelectEpisodesBinding>() {

    /**
     * Receives the season bean together with the tapped episode, and the taps on the sort button;
     * showEpisodes sets it as selectClick.
     */
    interface EpisodeSelectListener {
        fun onEpisodeSelected(
            seasonBean: MovieResult.VideoBean,
            episodeBean: MovieResult.EpisodeBean
        )

        fun onSortToggle()
    }

    lateinit var episode: List<MovieResult.EpisodeBean>
    var isVarietyShow: Boolean = true
    lateinit var title: String
    var updateTime: String? = null
    lateinit var selectClick: EpisodeSelectListener
    /**
     * Null hides the sort button; true shows episodes in descending number order and false in
     * ascending; each tap on the sort button flips it.
     */
    var sortFlag: Boolean? = null
    /**
     * Index of the chunk chosen in the range strip; stays -1 until a chunk is tapped or
     * sortEpisodes first runs and sets it to 0.
     */
    var selectedIndex: Int = -1
    lateinit var bottomVarietyShowAdapter: BottomVarietyShowAdapter
    lateinit var bottomEpisodesAdapter: EpisodeAdapter
    lateinit var videoBean: MovieResult.VideoBean
    /**
     * Set only when there are 100 or more episodes, which is also the only case that calls
     * setupNumList, so range taps always find it set.
     */
    private lateinit var averageAssignList: List<List<MovieResult.EpisodeBean>>
    private var numberRanges = mutableListOf<String>()
    lateinit var bottomView: ImageView
    lateinit var containerLayout: FrameLayout
    override fun initView() {
        // If the fragment is built without showEpisodes having run, as after recreation, the rest
        // of setup is skipped and the sheet dismisses itself 500 ms later, once it is resumed.
        if (!this::episode.isInitialized) {
            lifecycleScope.launch {
                delay(500)
                lifecycle.withResumed {
                    dismiss()
                }
            }

            return
        }
        // The season bean comes from the first video of the first episode; an empty episode list
        // or an empty videos list throws here.
        videoBean = (episode[0].videos as MutableList<MovieResult.VideoBean>)[0]
        binding.tvUpdateTime.text = updateTime
        if (episode.size >= 100) {
            averageAssignList = ListPartitioner.instance.chunkList(episode, 100)
            for ((idx, item) in averageAssignList.withIndex()) {
                // With 250 episodes the chunks hold 100, 100 and 50, giving the labels "1-100",
                // "101-200" and "201-250".
                numberRanges.add("${idx * 100 + 1}-${idx * 100 + item.size}")
            }
            // From here on episode holds only the displayed chunk, not the full list.
            episode = averageAssignList[0] as MutableList<MovieResult.EpisodeBean>
            setupNumList()
        } else {
            binding.rlvNum.visibility = View.GONE
        }


        if (isVarietyShow) {
            //综艺查询
            bottomVarietyShowAdapter = BottomVarietyShowAdapter(title, episode)

            binding.rlvEpisodes.adapter = bottomVarietyShowAdapter
            binding.rlvEpisodes.layoutManager = LinearLayoutManager(activity)

            bottomVarietyShowAdapter.itemClick { adapter, _, position ->
                val data1 = adapter.getItem(position) as MovieResult.EpisodeBean
                selectClick.onEpisodeSelected(videoBean, data1)
                dismiss()
            }
        } else {
            // 创建适配器
            bottomEpisodesAdapter = EpisodeAdapter(episode)
            // 绑定适配器到 RecyclerView
            binding.rlvEpisodes.adapter = bottomEpisodesAdapter
            binding.rlvEpisodes.layoutManager = GridLayoutManager(activity, 6)
            val itemDecoration = GridSpacingItemDecoration(
                6, ScreenUtils.dp2px(
                    requireContext(),
                    8f
                ), ScreenUtils.dp2px(requireContext(), 20f), false
            )

            // 添加到 RecyclerView
            binding.rlvEpisodes.addItemDecoration(itemDecoration)
            bottomEpisodesAdapter.itemClick { adapter, view, position ->
                val data1 = adapter.getItem(position) as MovieResult.EpisodeBean
                selectClick.onEpisodeSelected(videoBean, data1)
                dismiss()
            }
        }


        // 切换排序按钮的点击事件
        if (sortFlag != null && !isVarietyShow) {
            binding.sortList.visibility = View.VISIBLE
            // Applies the starting sortFlag to the first chunk before any tap.
            sortEpisodes(episode) // 在传入数据时进行排序
            binding.sortList.setOnClickListener {
                selectClick.onSortToggle()
                // The flag is flipped and the current chunk is sorted again; the stored chunk
                // keeps its original order, so the reversal is always computed from that order.
                sortFlag = sortFlag!!.not()
                sortEpisodes(episode) // 在传入数据时进行排序
                EventTracker.reportPremiumView()
            }
        } else {
            binding.sortList.visibility = View.GONE
        }
    }

    private fun setupNumList() {

        val bottomEpisodesNumAdapter = BottomEpisodesNumAdapter(numberRanges)

        binding.rlvNum.adapter = bottomEpisodesNumAdapter
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvNum.layoutManager = layoutManager
        bottomEpisodesNumAdapter.itemClick { _, view, position ->
            episode = averageAssignList[position] as MutableList<MovieResult.EpisodeBean>
            selectedIndex = position
            //更新背景
            bottomEpisodesNumAdapter.updateSelectIndex(position)
            if (isVarietyShow) {
                // Guards against a range tap arriving before initView has created the adapter for
                // the current mode.
                if (this@BottomSelectEpisodesFragment::bottomVarietyShowAdapter.isInitialized) {
                    bottomVarietyShowAdapter.updateSelectIndex(selectedIndex)
                    bottomVarietyShowAdapter.setList(episode)
                    bottomVarietyShowAdapter.notifyDataSetChanged()
                }
            } else {
                if (this@BottomSelectEpisodesFragment::bottomEpisodesAdapter.isInitialized) {
                    sortEpisodes(episode)
                }
            }
        }
    }

    private fun sortEpisodes(episodes: List<MovieResult.EpisodeBean>) {
        if (selectedIndex == -1) {
            selectedIndex = 0
        }
        // The current order is read from the first two numbers, with a missing number counted as
        // 0; a list of 0 or 1 items counts as ascending. For example, the numbers 12 and 11 give
        // true.
        val isCurrentlyDescending =
            episodes.size > 1 && (episodes[0].number ?: 0) > (episodes[1].number ?: 0)
        // 创建新的列表存储排序后的数据
        val newList: MutableList<MovieResult.EpisodeBean> = mutableListOf()
        // Copies the chunk so the adapter gets its own list rather than the chunk stored in
        // averageAssignList.
        for (episode in episodes) {
            newList.add(episode)
        }
        // The list is reversed only when the flag disagrees with the current order. sortFlag true
        // with data 1, 2, 3 gives 3, 2, 1; with data 3, 2, 1 it stays as it is. A null flag never
        // reverses.
        if (sortFlag != null && sortFlag != isCurrentlyDescending) {
            bottomEpisodesAdapter.setList(newList.reversed().toMutableList())
        } else {
            bottomEpisodesAdapter.setList(newList)
        }
    }

    fun showEpisodes(
        manager: FragmentManager,
        episode: List<MovieResult.EpisodeBean>,
        isVarietyShow: Boolean,
        show: String?,
        updateTime: String?,
        selectClick: EpisodeSelectListener,
        sortFlag: Boolean?
    ) {
        this.episode = episode
        this.selectClick = selectClick
        this.isVarietyShow = isVarietyShow
        // A null show becomes the text "null", because toString on a null value returns that
        // string.
        title = show.toString()
        this.updateTime = updateTime
        this.sortFlag = sortFlag
        val tag = "BottomFilmDownloadFragment"
        super.show(manager, tag)
    }

    companion object {

        const val TAG = "BottomSelectEpisodesFra"

        @JvmStatic
        fun newInstance(): BottomSelectEpisodesFragment {
            return BottomSelectEpisodesFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's views exist only once the dialog is showing, so they are looked up inside
        // the show listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<CoordinatorLayout>(
                com.nornelix.daqiandy.R.id.coordinator
            )

            // 获取底部按钮布局
            containerLayout = dialog.findViewById(R.id.container)!!

            // 创建并添加底部按钮视图
            val bottomButtonView = dialog.layoutInflater.inflate(R.layout.layout_download_btn, null)
            // The download icon is hidden, so the inflated layout serves only as a text cancel
            // button.
            bottomView = bottomButtonView.findViewById<ImageView>(R.id.img_download)!!
            val txt = bottomButtonView.findViewById<TextView>(R.id.tv_txt)!!
            bottomView.visibility = View.GONE
            txt.text = getString(R.string.film_lib_cancel)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            bottomButtonView.layoutParams = layoutParams
            containerLayout.addView(bottomButtonView)

            // Runs after the bar is attached. Measuring with UNSPECIFIED gives the bar's natural
            // height, and using it as the coordinator's bottom margin keeps the bar from covering
            // the list.
            bottomButtonView.post {
                val params = bottomSheet!!.layoutParams as ViewGroup.MarginLayoutParams
                // 获取底部按钮的高度
                bottomButtonView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val bottomButtonHeight = bottomButtonView.measuredHeight
                // 设置 CoordinatorLayout 的底部边距
                params.bottomMargin = bottomButtonHeight

                containerLayout.requestLayout()
            }
            // Tapping the bar dismisses the sheet without calling the listener.
            bottomButtonView.setOnSingleClickListener {
                //取消按钮
                dismiss()
            }

        }
        return dialog
    }


}
