// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview is not served by any
// registry): a banner page's holder that finds views in the page.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)
}
