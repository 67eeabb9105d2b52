package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.bean.VipExtraBenefit

/** Orders the extra benefits by item type, so the newly added type 0 row takes its place. */
class ExtraBenefitSorter1 : Comparator<VipExtraBenefit> {
    override fun compare(a: VipExtraBenefit, b: VipExtraBenefit): Int = a.itemType.compareTo(b.itemType)
}
