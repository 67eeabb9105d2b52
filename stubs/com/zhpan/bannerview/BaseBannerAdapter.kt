// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview is not served by any
// registry): inflates getLayoutId(viewType) for each page and hands the page's item to bindData.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.utils.BannerUtils

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    val mList: MutableList<T> = ArrayList()

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T?, position: Int, pageSize: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = BannerUtils.getRealPosition(position, mList.size)
        bindData(holder, mList.getOrNull(real), real, mList.size)
    }

    override fun getItemCount(): Int = mList.size
}
