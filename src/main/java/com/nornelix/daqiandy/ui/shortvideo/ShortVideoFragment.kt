/*
 * Puts a RecommendFragment into the fl_short_video container only once. The check skips the insert
 * when the child fragment manager already holds a fragment there, as after one is restored.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.base.BaseFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentShortVideoBinding
import com.nornelix.daqiandy.ui.recommend.RecommendFragment

/** The short-video tab of short-video mode: hosts the recommended short-video feed. */
class ShortVideoFragment : BaseFragment<FragmentShortVideoBinding>() {

    override fun initView() {
        if (childFragmentManager.findFragmentById(R.id.fl_short_video) == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_short_video, RecommendFragment()).commit()
        }
    }
}
