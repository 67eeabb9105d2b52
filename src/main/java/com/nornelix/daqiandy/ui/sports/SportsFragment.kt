package com.nornelix.daqiandy.ui.sports

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.adapter.SportsAdapter
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.ui.sportvideo.SportVideoContentActivity
import com.nornelix.daqiandy.databinding.FragmentSportsBinding

/**
 * The sports tab: the sport video groups, each a row of its videos.
 */
class SportsFragment : BaseMvvmFragment<FragmentSportsBinding, BaseViewModel>() {

    override val viewModel: BaseViewModel by viewModels()

    private val sportsRepository by lazy { SportsRepository() }

    private val sportsAdapter = SportsAdapter(mutableListOf())

    override fun initView() {
        binding.rlvSport.layoutManager = LinearLayoutManager(requireContext())
        binding.rlvSport.adapter = sportsAdapter
        sportsAdapter.setOnItemClickListener(object : SportsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: MutableList<SportVideo>) {
                SportVideoContentActivity.launch(requireContext(), data[position])
            }
        })
    }

    override fun initData() {
        viewModel.launch(viewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["clientType"] = 1.toString()
            param["packageName"] = AppInfoUtils.getPackageName(requireContext())
            when (val result = sportsRepository.getSportGroup(param)) {
                is ResState.Success -> sportsAdapter.setList(result.data?.groups)
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }
}
