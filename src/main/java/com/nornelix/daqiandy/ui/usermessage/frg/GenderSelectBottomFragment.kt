/*
 * Bottom sheet with two gender rows that highlights the value it was created with and reports a
 * tap through LiveDataBus before closing. create stores the starting value under "param1", and
 * initData reads it back and paints the rows through updateGenderView. Each row's click handler
 * repaints, posts to "select_gender", then dismisses.
 */
package com.nornelix.daqiandy.ui.usermessage.frg

import android.os.Bundle
import android.view.View
import com.nornelix.base.ext.clickWithTrigger
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentGenderSelectBottomBinding

class GenderSelectBottomFragment : BaseBootSheetDialogFragment<FragmentGenderSelectBottomBinding>() {


    /**
     * Starts at -1, which matches no branch in updateGenderView, and initData replaces it whenever
     * arguments exist.
     */
    var selectedGender = -1

    override fun initData() {
        super.initData()
        arguments?.let {
            // A missing key yields 0, which is drawn as nothing selected.
            selectedGender = it.getInt("param1", 0)
        }
        updateGenderView(selectedGender)
    }

    override fun initListener() {
        binding.llMan.clickWithTrigger {
            updateGenderView(1) // 选中男性时更新
            // Posts 0 for this row, even though the view code just drawn is 1.
            LiveDataBus.getInstance().getLiveData("select_gender", Int::class.java).postValue(0)
            dismiss()
        }
        binding.llWomen.clickWithTrigger {
            updateGenderView(2) // 选中女性时更新
            // Posts 1, so subscribers receive 0 or 1 while the view codes are 1 and 2.
            LiveDataBus.getInstance().getLiveData("select_gender", Int::class.java).postValue(1)
            dismiss()
        }

    }

    /**
     * Takes 0 (none), 1 or 2, and any other value leaves backgrounds and icons as they were. The
     * parameter shadows the field, so the field is not updated.
     */
    fun updateGenderView(selectedGender: Int) {

        when (selectedGender) {
            0 -> {
                // 取消选中，两个都显示未选中状态
                binding.llMan.setBackgroundResource(R.drawable.shape_list_item_normal)
                binding.llWomen.setBackgroundResource(R.drawable.shape_list_item_normal)
                binding.selectIvMan.visibility = View.GONE
                binding.selectIvWomen.visibility = View.GONE
            }
            1 -> {
                // 选中男性
                binding.llMan.setBackgroundResource(R.drawable.shape_list_item_selected)
                binding.llWomen.setBackgroundResource(R.drawable.shape_list_item_normal)
                binding.selectIvMan.visibility = View.VISIBLE
                binding.selectIvWomen.visibility = View.GONE
            }
            2 -> {
                // 选中女性
                binding.llMan.setBackgroundResource(R.drawable.shape_list_item_normal)
                binding.llWomen.setBackgroundResource(R.drawable.shape_list_item_selected)
                binding.selectIvMan.visibility = View.GONE
                binding.selectIvWomen.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        @JvmStatic
        fun create(param1: Int = 0) =
            GenderSelectBottomFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                }
            }
    }

}
