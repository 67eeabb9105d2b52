/*
 * Shows one of a user's video lists (watched, liked or library) as a paged grid with
 * pull-to-refresh and load-more. The fragment must be created through newInstance, which stores
 * the list type name and user id. onCreate reads them, and initData hands them to
 * PersonalHomeViewModel before building the grid, empty view and listeners, then starts the first
 * load. Results come back through the view model's LiveData as full list replacements, single-item
 * updates, refresh and load-more completion flags, and a no-more-data flag.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.PersonalHomeAdapter
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.databinding.FragmentPersonalHomeBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration

class PersonalHomeFragment : BaseMvvmFragment<FragmentPersonalHomeBinding, PersonalHomeViewModel>() {
    private var type: String? = null
    private var id: Long? = null

    private lateinit var personalHomeAdapter: PersonalHomeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong yields 0 when the id key is absent, so id stays null only when no
        // arguments were set.
        arguments?.let {
            type = it.getString(ARG_PARAM1)
            id = it.getLong(ARG_PARAM2)
        }
    }


    override val viewModel: PersonalHomeViewModel by viewModels()

    override fun initData() {
        // Both non-null assertions throw if the fragment was built without arguments, so the view
        // model always has a uid and type before loadData runs.
        viewModel.uid = id!!
        viewModel.type = type!!
        // Tablets get three columns and phones two. The decoration below uses the same span count
        // so the spacing lines up.
        val layoutManager = if (DeviceInfo.isTablet(requireContext())) {
            GridLayoutManager(activity, 3)
        } else {
            GridLayoutManager(activity, 2)
        }
        binding.rlvVideo.layoutManager = layoutManager

        val itemDecoration = if (DeviceInfo.isTablet(requireContext())) {
            GridSpacingItemDecoration(3, ScreenUtils.dp2px(requireContext(), 9f), ScreenUtils.dp2px(requireContext(), 12f), false)
        } else {
            GridSpacingItemDecoration(2, ScreenUtils.dp2px(requireContext(), 9f), ScreenUtils.dp2px(requireContext(), 12f), false)
        }

        binding.rlvVideo.addItemDecoration(itemDecoration)

        personalHomeAdapter = PersonalHomeAdapter(mutableListOf<LikeVideoBean>())
        binding.rlvVideo.adapter = personalHomeAdapter

        // The empty view's message follows the list type. LIKE and LOOKER have their own strings,
        // and any other value, including LIB, falls back to the library text.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false)
        val content = inflate.findViewById<TextView>(R.id.tv_content)!!
        if (type == TYPE.LIKE.name) {
            content.text = getString(R.string.personal_like)
        } else if (type == TYPE.LOOKER.name) {
            content.text = getString(R.string.personal_looked)
        } else {
            content.text = getString(R.string.personal_lib)
        }
        personalHomeAdapter.setEmptyView(inflate)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }

        // Clicks look up the bean by position in the adapter's current data and are dropped if the
        // fragment is no longer attached to an activity.
        personalHomeAdapter.itemClick { _, _, position ->
            val likeVideoBean = personalHomeAdapter.data[position] as LikeVideoBean
            activity?.let {
                viewModel.itemClick(it,likeVideoBean)
            }
        }

        // The first load starts before the observers attach; LiveData still delivers its latest
        // value once observation begins.
        viewModel.loadData()

        initObserver()
    }

    private fun initObserver() {
        // Each emission replaces the whole list.
        viewModel.likeLiveData.observe(this) {
            personalHomeAdapter.setList(it)
            personalHomeAdapter.notifyDataSetChanged()
        }

        // The map is keyed by RefreshAndMore names. A refresh key wins over a load-more key, and
        // only an explicit true counts as success. For example, {STATE_MORE=false} ends load-more
        // as failed, and a map with neither key also ends load-more as failed because the lookup
        // gives null.
        viewModel.refreshAndMoreLiveData.observe(this) {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.d("STATE_REFRESH===${it[RefreshAndMore.STATE_REFRESH.name]}")
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.d("STATE_MORE===${it[RefreshAndMore.STATE_MORE.name]}")
                if (it[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }

        // Swaps in the updated list, then redraws only the reported position.
        viewModel.loadDataLiveData.observe(this) {
            personalHomeAdapter.setList(it.data)
            personalHomeAdapter.notifyItemChanged(it.position)
        }

        // Load-more fires automatically on reaching the end. The no-more-data flag then locks the
        // footer or re-enables it.
        binding.refreshLayout.setEnableAutoLoadMore(true)
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PersonalHomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: TYPE, id: Long) =
            PersonalHomeFragment().apply {
                // The type is stored by enum name, which is what initData compares against the
                // TYPE names.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1.name)
                    putLong(ARG_PARAM2, id)
                }
            }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

    /**
     * The fragment and its view model receive the constant's name, so the string given to each
     * constant is not what gets passed on.
     */
    enum class TYPE(i: String) {
        LOOKER("1"), LIKE("2"), LIB("3")
    }
}
