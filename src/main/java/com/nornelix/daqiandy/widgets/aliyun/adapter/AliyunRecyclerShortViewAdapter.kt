/*
 * Feeds a list of short-play items to a RecyclerView, inflating one holder per item and showing a
 * cover image loaded from the item's coverUrl. setData replaces the backing list, addMoreData
 * appends to it and addUpMoreData prepends to it. The last two report the exact inserted ranges,
 * so existing positions stay in step. Screen size and the current user's uid are read once at
 * construction. The child-click listener and VideoUtil are only stored by this class.
 */
package com.nornelix.daqiandy.widgets.aliyun.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions
import com.aliyun.svideo.common.utils.image.ImageLoaderRequestListener
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ShortPlayBean
import app.storage.UserStorage
import com.nornelix.base.utils.LogUtils
import utils.VideoUtil

class AliyunRecyclerShortViewAdapter(private val mContext: Context) : RecyclerView.Adapter<AliyunRecyclerShortViewAdapter.MyViewHolder>() {
    private var mVideoListBeanItems = mutableListOf<ShortPlayBean>()
    var videoUtil: VideoUtil? = null
    /**
     * Screen width and height in pixels, captured once in init; loadPicture uses them for the
     * aspect test and as the target width.
     */
    private val mScreenPoint: Point = Point()
    private var itemChildClickListener:ItemChildClickListener? = null
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is forced non-null, so the item layout must contain all four ids or holder
         * creation throws.
         */
        val mPlayerViewRoot: FrameLayout = itemView.findViewById(R.id.list_player_root)!!
        val containerView: ViewGroup= itemView.findViewById(R.id.root_view)!!
        val imgPlay: ImageView = itemView.findViewById(R.id.img_play)!!
        val coverView:ImageView = itemView.findViewById(R.id.img_thumb)!!


    }
    /**
     * uid of the stored user at construction, or null when there is no stored user or uid.
     */
    var uid:Long?=null
    init {
        mScreenPoint.x = mContext.resources.displayMetrics.widthPixels
        mScreenPoint.y =mContext. resources.displayMetrics.heightPixels

        uid =UserStorage.getUser()?.uid
    }


    private fun loadPicture(viewHolder: MyViewHolder, url: String, iv: ImageView) {


       // Requests the url as a bitmap with a placeholder and a 0.1 thumbnail, then sizes iv from
       // the bitmap's aspect ratio once it is ready.
       ImageLoaderImpl().loadImage(mContext, url,ImageLoaderOptions.Builder().asBitmap().placeholder(R.drawable.app_img_empty).thumbnail(0.1f).build())
            .listener(object : ImageLoaderRequestListener<Bitmap>{
                override fun onLoadFailed(exception: String, isFallback: Boolean): Boolean {
                  return false
                }

                override fun onResourceReady(result: Bitmap?, isFirstResource: Boolean): Boolean {
                    // result!! throws if the loader reports success with a null bitmap.
                    result!!.apply {
                        var bitmapW = width.toFloat()
                        var bitmapH = height.toFloat()
                        var w = 0
                        var h = 0
                        val pW: Float = mScreenPoint.x.toFloat()
                        val pH: Float = mScreenPoint.y.toFloat()
                        val imageRatio = bitmapW / bitmapH
                        val screenRatio = pW / pH
                        // Images with a ratio between 0.5525 and 0.5725 fill the container height
                        // when the screen ratio is below 0.5525. Example: a 1080x1920 bitmap
                        // (0.5625) on a 1080x2400 screen (0.45), with a 2200px container, becomes
                        // 1237x2200.
                        if ((imageRatio <= 0.5725&&imageRatio>=0.5525)&&screenRatio< 0.5525) {         ///作用于竖屏视频长图，填充满容器的高度
                            // The container must already be laid out; a height of 0 would make the
                            // image 0x0.
                            val res: Float =viewHolder.containerView.height.toFloat()
                            w = (bitmapW * res / bitmapH).toInt()
                            h = res.toInt()
                            var layoutParams = iv.layoutParams
                            layoutParams.width = w
                            layoutParams.height = h.toInt()
                            iv.layoutParams = layoutParams
                        }else{     ///其余图片，填充满屏幕的宽度
                        // Otherwise the width matches the screen and the height keeps the ratio: a
                        // 1280x720 bitmap on a 1080-wide screen becomes 1080x607.
                        w = pW.toInt()
                            h = (bitmapH * w / bitmapW).toInt()
                            var layoutParams = iv.layoutParams
                            layoutParams.width = w
                            layoutParams.height = h
                            iv.layoutParams = layoutParams

                        }
                    }
                return false
                }

            }).into(iv)
    }

    /**
     * 加载更多数据
     *
     * @param videoListBeanItems ITEM
     */
    fun addMoreData(videoListBeanItems: List<ShortPlayBean>) {
        LogUtils.logVerbose("mRecyclerViewAdapter.getItemCount()==addMoreData==" + itemCount)
        mVideoListBeanItems.addAll(videoListBeanItems)
        // The start index is the old size: with 10 items and 5 added, positions 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(mVideoListBeanItems.size - videoListBeanItems.size, videoListBeanItems.size)
    }

    /**
     * 加载向上更多数据
     *
     * @param videoListBeanItems ITEM
     */
    fun addUpMoreData(videoListBeanItems: List<ShortPlayBean>) {
        // New items go to the front, so every existing item shifts down by the added count.
        mVideoListBeanItems.addAll(0, videoListBeanItems)
        notifyItemRangeInserted(0, videoListBeanItems.size)
    }

    override fun getItemCount(): Int {
        return mVideoListBeanItems.size
    }

    fun initUtil(videoUtil: VideoUtil?) {
        this.videoUtil = videoUtil
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mVideoListBeanItems[position]?.let {
            // Only the cover image is bound here; if the load fails, Glide shows app_img_empty.
            Glide.with(mContext).load(it.coverUrl)
                .error(R.drawable.app_img_empty)
                .into(holder.coverView)
        }

    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation falls back to the full bind, so payload updates also reload the
        // cover.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_list_player_recyclerview_short_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 设置数据
     */
    fun setData(list: List<ShortPlayBean>?) {
        // Clears first, so a null or empty list leaves the adapter empty; this method does not
        // notify observers itself.
        mVideoListBeanItems.clear()
        if (!list.isNullOrEmpty()) {
            mVideoListBeanItems.addAll(list)
        }
        LogUtils.logVerbose("mRecyclerViewAdapter.getItemCount()==setData==" + itemCount)
    }



    fun setonItemChildClickListener(listener: ItemChildClickListener?){
        itemChildClickListener =listener
    }


    /**
     * Per-item action callbacks, each given the ShortPlayBean of the item acted on.
     */
    interface ItemChildClickListener {
        fun like(bean:ShortPlayBean)

        fun disLike(bean:ShortPlayBean)

        fun comment(bean:ShortPlayBean)

        fun share(bean:ShortPlayBean)

        fun film(bean:ShortPlayBean)

        fun headImg(bean:ShortPlayBean)

        fun addAttention(bean:ShortPlayBean)
    }
}
