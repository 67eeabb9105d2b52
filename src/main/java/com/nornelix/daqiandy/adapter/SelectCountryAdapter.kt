/*
 * Binds country rows showing the name and phone code. It can also scroll a LinearLayoutManager to
 * the first country whose section starts with the requested letter.
 */
package com.nornelix.daqiandy.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CountryBean

class SelectCountryAdapter(list: MutableList<CountryBean>?):
    BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.layout_select_country_item, list) {


    override fun convert(holder: BaseViewHolder, item: CountryBean) {

        holder.setText(R.id.tv_name, item.countryName)
        holder.setText(R.id.tv_code, item.phoneCode)

    }

    /**
     * The first character of selectedSection is compared with the first character of each item's
     * section. The first match is scrolled to the top with offset 0. An empty data list, an empty
     * section or no match does nothing.
     */
    fun scrollToSection(selectedSection: String, linearLayoutManager: LinearLayoutManager) {
        if (data == null || data?.isEmpty() == true) {
            return
        }
        if (TextUtils.isEmpty(selectedSection)) {
            return
        }
        for (i in data.indices) {
            // A null section yields null here, which never equals the one-character string, so
            // that item is skipped.
            if (TextUtils.equals(selectedSection.substring(0, 1), data[i].section?.substring(0, 1))) {
                // 滚动到指定位置
                linearLayoutManager.scrollToPositionWithOffset(i, 0)
                return
            }
        }
    }

}
