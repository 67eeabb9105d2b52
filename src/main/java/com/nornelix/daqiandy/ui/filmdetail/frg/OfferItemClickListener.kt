/*
 * Keeps the adapter's highlighted row and the fragment's selectedMonth in step when an offer row
 * is tapped.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.bean.MultipleFirstRechargeItem

class OfferItemClickListener(
    private val rechargeAdapter: FirstRechargeAdapter,
    private val fragment: FirstRechargeFragment
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        rechargeAdapter.setSelectedPosition(position)
        // Assumes every adapter item is a MultipleFirstRechargeItem; any other item type would
        // throw here.
        val item = rechargeAdapter.data[position] as MultipleFirstRechargeItem
        fragment.selectedMonth = item.discountInfosBean.month
    }
}
