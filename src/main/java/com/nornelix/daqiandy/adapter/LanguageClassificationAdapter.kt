/*
 * Binds language category cards: each item's cover loads at size 300 with an empty-image
 * placeholder, and the name text is hidden. The layout defaults to item_language_classification.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmLanguageBean

class LanguageClassificationAdapter(data: MutableList<FilmLanguageBean>?,  @LayoutRes layoutResId: Int? = null) :
    BaseQuickAdapter<FilmLanguageBean, BaseViewHolder>(
        layoutResId ?: R.layout.item_language_classification,
        data
    ) {


    override fun convert(holder: BaseViewHolder, item: FilmLanguageBean) {
        holder.getView<ImageView>(R.id.img)?.let {
            // A null coverImage is passed as an empty string, so the load call runs for every
            // item.
            ImageLoader.loadSizedImage(it, context,item.coverImage ?:"", placeholderResId = R.drawable.ic_big_img_empty, size = 300)
        }
        holder.getView<TextView>(R.id.tv_name).visibility=View.GONE
    }
}
