/*
 * Click handler for one tab title. It marks its stored index as selected in the indicator helper,
 * then switches the shown fragment to that same index.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView

class DetailTitleClickListener(private val activity: FilmDetailActivity, private val index : Int) :
    Function1<ScaleTransitionPagerTitleView, Unit> {
    override fun invoke(objTitleView: ScaleTransitionPagerTitleView) {
        activity.mFragmentContainerHelper.handlePageSelected(index, true)
        activity.changeFragmentByIndex(index)
    }
}
