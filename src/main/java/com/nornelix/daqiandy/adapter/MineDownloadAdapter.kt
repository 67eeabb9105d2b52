/*
 * Lists downloaded films in two layouts: type 0 has a progress area, while types 1 and 4 share
 * rlv_mine_download_finish. Both bind paths fill the cover and the title, and type 0 rows also
 * switch between a pause icon and a progress bar driven by the entity's state and
 * downloadPosition. The full convert always loads the cover and tags the image with its URL. The
 * payload convert reads that tag back and reloads only when the URL differs, so frequent progress
 * updates rebind text and progress without restarting the image load.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.widgets.CustomProgressView
import com.nornelix.base.ext.deCodebase64ToString
import com.nornelix.base.ext.loadRoundImageNet1

class MineDownloadAdapter(data: MutableList<MultipleDownloadItem>) :
    BaseMultiItemQuickAdapter<MultipleDownloadItem, BaseViewHolder>(data) {

    companion object {
        /**
         * Fixed at 0, the type whose layout holds the progress views; getDefaultViewType exposes
         * it outside the adapter.
         */
        private val defaultViewType = 0

        fun getDefaultViewType(): Int = defaultViewType
    }

    init {
        addItemType(
            0, R.layout.rlv_mine_download_film_item
        )
        // Types 1 and 4 map to one layout, so their branches in both convert methods bind
        // identical views.
        addItemType(1, R.layout.rlv_mine_download_finish)
        addItemType(4, R.layout.rlv_mine_download_finish)
    }


    /**
     * Switches on the holder's view type, which selected the inflated layout, so each branch only
     * looks up views that layout contains.
     */
    override fun convert(holder: BaseViewHolder, item: MultipleDownloadItem) {
        val itemType = holder.itemViewType
        when (itemType) {
            0 -> {
                item.filmEntity?.let {
                    // The tag written here is what the payload convert compares against later, so
                    // it must be set together with every cover load.
                    it.coverVerticalImage?.let { language ->
                        holder.getView<ImageView>(R.id.film_pic)
                            .setTag(language)// 设置唯一标识符（例如封面 URL）
                        holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                            context,
                            language,
                            width = 80
                        )// 加载封面
                    }
                    // titleHasEncode is nullable; only an explicit true decodes the title from
                    // Base64, while null or false shows the title as stored.
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }

                    val progressParent = holder.getView<FrameLayout>(R.id.progress_parent)
                    val progress = holder.getView<CustomProgressView>(R.id.progress)
                    val pause = holder.getView<ImageView>(R.id.pause)
                    // State 2 or 4 shows the progress bar at downloadPosition, and every other
                    // state shows the pause icon instead; both views are set in each branch, so a
                    // reused holder never shows both.
                    if (it.state != 2 && it.state != 4) {
                        pause.visibility = View.VISIBLE
                        progressParent.visibility = View.GONE
                    } else {
                        pause.visibility = View.GONE
                        progressParent.visibility = View.VISIBLE
                        progress.setProgress(it.downloadPosition)
                    }
                }

            }

            // Types 1 and 4 bind only the cover and the title, using the same tagging and decoding
            // rules as type 0.
            1 -> {
                item.filmEntity?.let {
                    it.coverVerticalImage?.let { language ->
                        holder.getView<ImageView>(R.id.film_pic)
                            .setTag(language)// 设置唯一标识符（例如封面 URL）
                        holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                            context,
                            language,
                            width = 80
                        )// 加载封面
                    }
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }
                }
            }

            4 -> {
                item.filmEntity?.let {
                    it.coverVerticalImage?.let { language ->
                        holder.getView<ImageView>(R.id.film_pic)
                            .setTag(language)// 设置唯一标识符（例如封面 URL）
                        holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                            context,
                            language,
                            width = 80
                        )// 加载封面
                    }
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }
                }
            }
        }

    }

    /**
     * Used for item updates that carry a payload; the payload's contents are never read, so any
     * payload rebinds the same fields as the full convert, except that the cover reloads only when
     * needed.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultipleDownloadItem,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        val itemType = holder.itemViewType
        when (itemType) {
            0 -> {
                item.filmEntity?.let {
                    it.coverVerticalImage?.let { language ->
                        val filmImage = holder.getView<ImageView>(R.id.film_pic)
                        // Compares the tag's string form with the current cover URL; a progress
                        // tick from 40 to 41 keeps the same URL, so the image is left alone and
                        // only the title and progress change.
                        if (filmImage.tag.toString() != language) {
                            filmImage.setTag(language)// 设置唯一标识符（例如封面 URL）
                            holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                                context,
                                language,
                                width = 80
                            )// 加载封面
                        }
                    }
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }

                    val progressParent = holder.getView<FrameLayout>(R.id.progress_parent)
                    val progress = holder.getView<CustomProgressView>(R.id.progress)
                    val pause = holder.getView<ImageView>(R.id.pause)
                    // Follows the same state rule as the full bind; on payload updates, this is
                    // the step that advances the bar as downloadPosition grows.
                    if (it.state != 2 && it.state != 4) {
                        pause.visibility = View.VISIBLE
                        progressParent.visibility = View.GONE
                    } else {
                        pause.visibility = View.GONE
                        progressParent.visibility = View.VISIBLE
                        progress.setProgress(it.downloadPosition)
                    }
                }

            }

            // Applies the same tag check as type 0 without any progress views; the branch for type
            // 4 below does the same.
            1 -> {
                item.filmEntity?.let {
                    it.coverVerticalImage?.let { language ->
                        val filmImage = holder.getView<ImageView>(R.id.film_pic)
                        if (filmImage.tag.toString() != language) {
                            filmImage.setTag(language)// 设置唯一标识符（例如封面 URL）
                            holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                                context,
                                language,
                                width = 80
                            )// 加载封面
                        }
                    }
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }
                }
            }

            4 -> {
                item.filmEntity?.let {
                    it.coverVerticalImage?.let { language ->
                        val filmImage = holder.getView<ImageView>(R.id.film_pic)
                        if (filmImage.tag.toString() != language) {
                            filmImage.setTag(language)// 设置唯一标识符（例如封面 URL）
                            holder.getView<ImageView>(R.id.film_pic).loadRoundImageNet1(
                                context,
                                language,
                                width = 80
                            )// 加载封面
                        }
                    }
                    if (it.titleHasEncode == true) {
                        holder.setText(R.id.film_name, it.title.deCodebase64ToString())
                    } else {
                        holder.setText(R.id.film_name, it.title)
                    }
                }
            }
        }
    }
}
