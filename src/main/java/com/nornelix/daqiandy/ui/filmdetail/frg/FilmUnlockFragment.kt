/*
 * Presents a bottom sheet offering three ways to get past a film lock: VIP, unlock and trial.
 * newInstance stores the hours text, whether the unlock row appears and an optional unlock count,
 * and onCreate reads them back. initData writes the hours and count into string resources and
 * shows or hides the unlock row. It also wires each row to report its option constant and then
 * dismiss. The listener lives only in memory and is set by showDialog or showAllowingStateLoss.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentFilmUnlockBinding
import java.lang.reflect.Field

/**
 * 功能说明：影片解锁选项弹窗
 */
class FilmUnlockFragment : BaseBootSheetDialogFragment<FragmentFilmUnlockBinding>() {

    private var hours: String? = null

    private var showUnlock = false
    /**
     * Defaults to 0 when newInstance received no count.
     */
    private var unlockCount = 0

    private var listener: OnOptionSelectedListener? = null

    companion object {
        /**
         * These values are what onOptionSelected receives, one per row.
         */
        const val OPTION_VIP = 0
        const val OPTION_UNLOCK = 1
        const val OPTION_TRIAL = 2

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param hours Parameter 1.
         * @return A new instance of fragment FilmUnlockFragment.
         */
        @JvmStatic
        fun newInstance(hours: String, showUnlock: Boolean, unlockCount: Int? = null): FilmUnlockFragment =
            FilmUnlockFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", hours)
                    putBoolean("param2", showUnlock)
                    // With a null count the key is left out, and onCreate falls back to 0.
                    if (unlockCount != null) {
                        putInt("param3", unlockCount)
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hours = it.getString("param1")
            showUnlock = it.getBoolean("param2", false)
            unlockCount = it.getInt("param3", 0)
        }
    }

    override fun initData() {
        super.initData()
        binding.tvTitleDes.text = getString(R.string.film_lock_hour, hours)
        // For an unlockCount of 3, "3" is substituted into the film_unlock_btn1 format.
        binding.tvUnlockContent.text = String.format(getString(R.string.film_unlock_btn1), unlockCount.toString())

        // When showUnlock is false the unlock row is gone, so OPTION_UNLOCK cannot be picked.
        if (!showUnlock) {
            binding.llUnlock.visibility = View.GONE
        } else {
            binding.llUnlock.visibility = View.VISIBLE
        }

        binding.llVip.onViewClick {
            // 处理点击选项 0
            listener?.onOptionSelected(OPTION_VIP)
            // The listener runs before the sheet is dismissed, so it is notified even though the
            // sheet closes right after.
            dismiss()
        }
        binding.llUnlock.onViewClick {
            // 处理点击选项 1
            listener?.onOptionSelected(OPTION_UNLOCK)
            dismiss()
        }
        binding.llTrial.onViewClick {
            // 处理点击选项 2
            listener?.onOptionSelected(OPTION_TRIAL)
            dismiss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager, listener: OnOptionSelectedListener?) {
        // Stored before showing so the listener is in place by the time any row can be tapped.
        this.listener = listener
        super.show(fragmentManager, "FilmUnlockFragment")
    }

    fun showAllowingStateLoss(manager: FragmentManager, listener: OnOptionSelectedListener?) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, as
            // show() does, because this path adds the fragment by hand. If a field cannot be found
            // or set, the stack trace is printed and the method carries on.
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        this.listener = listener
        // Adding without a container adds the fragment by tag only. commitAllowingStateLoss lets
        // the commit go through even after the host's state has been saved.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, "FilmUnlockFragment")
        ft.commitAllowingStateLoss()
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(option: Int)
    }
}
