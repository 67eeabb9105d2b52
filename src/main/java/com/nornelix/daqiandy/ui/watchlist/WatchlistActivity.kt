/*
 * A bottom-sheet style screen that shows one of two three-column grids, a watch library or a
 * collection, picked by an Intent extra and fed by WatchlistViewModel through LiveData. start
 * passes the type and plays a slide-in from the bottom. initData sets the title texts and builds
 * only the matching adapter, then registers observers, hands the type to the view model and wires
 * the clicks. Observers push lists and refresh or load-more results into whichever adapter exists.
 * onCreate stretches the window full screen with a transparent background, and on API 26 with a
 * translucent theme it bypasses orientation locking through reflection.
 */
package com.nornelix.daqiandy.ui.watchlist

import com.nornelix.daqiandy.ext.itemClick
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.setOnViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.WatchCollectionAdapter
import com.nornelix.daqiandy.adapter.WatchLibAdapter
import com.nornelix.daqiandy.databinding.ActivityWatchlisNewBinding
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.base.utils.LogUtils
import java.lang.reflect.Method

class WatchlistActivity :
    BaseMvvmActivity<ActivityWatchlisNewBinding, WatchlistViewModel>() {

    companion object {
        /**
         * Key for the Intent extra. A missing value defaults to TYPE_LIBRARY, and any value other
         * than TYPE_LIBRARY shows the collection list.
         */
        const val EXTRA_TYPE = "type"
        const val TYPE_LIBRARY = 0
        const val TYPE_COLLECTION = 1
        /**
         * 启动页面
         * @param context 上下文
         * @param type 类型
         */
        fun start(context: Activity, type: Int) {
            // The caller must be an Activity because overridePendingTransition is called on it
            // right after startActivity. The new page slides in from the bottom while the caller
            // stays still.
            val intent = Intent(context, WatchlistActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.anim_activity_bottom_in,
                R.anim.anim_activity_bottom_silent
            )
        }
    }

    /**
     * Each instance creates only one of these two adapters, depending on the type. The other stays
     * null, so its observers and item-click hook do nothing through the ?. calls.
     */
    var libAdapter: WatchLibAdapter? = null
    var collectionAdapter: WatchCollectionAdapter? = null

    override val viewModel by viewModels<WatchlistViewModel>()

    /**
     * 初始化数据
     */
    override fun initData() {
        // Example: type 1 shows the more_to_collection title and the adding_new_collection text
        // with the app name filled in, then builds the collection grid.
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_LIBRARY)
        if (type == TYPE_LIBRARY) {
            binding.tvTitle.text = getString(R.string.more_to_watch)
            binding.textView3.text = String.format(getString(R.string.adding_new_moview),getString(R.string.app_name))
            setupLibList()
        } else {
            binding.tvTitle.text = getString(R.string.more_to_collection)
            binding.textView3.text = String.format(getString(R.string.adding_new_collection),getString(R.string.app_name))
            setupCollectionList()
        }
        observeViewModel()
        viewModel.initType(type)
        // This runs after the setup methods because it hooks item clicks onto whichever adapter
        // they created. If it ran earlier, both adapters would be null and no item clicks would be
        // attached.
        setupListeners()
    }

    /**
     * 添加监听
     */
    private fun setupListeners() {
        // Close, start and overlay taps each notify the view model first and then call finish,
        // which plays the exit animation.
        binding.llClose.setOnViewClick {
            viewModel.onCloseClick()
            finish()
        }
        libAdapter?.itemClick { adapter, view, position ->
            viewModel.onLibItemClick(this@WatchlistActivity, position)
        }
        collectionAdapter?.itemClick { adapter, view, position ->
            viewModel.onCollectionItemClick(this@WatchlistActivity, position)
        }
        binding.llStart.setOnViewClick {
            viewModel.onStartClick()
            finish()
        }
        binding.backgroundOverlay.setOnViewClick {
            viewModel.onCloseClick()
            finish()
        }
    }

    /**
     * 监听 ViewModel 的 LiveData 数据变化
     */
    private fun observeViewModel() {
        VipFilmHelper.getInstance().register(this, WatchlistActivity::class.java.simpleName)
        // A map holding STATE_REFRESH ends the pull-to-refresh, counting true as success and false
        // or null as failure. Any other map is read as a load-more result under STATE_MORE, so
        // {"STATE_MORE": false} leads to finishLoadMore(false).
        viewModel.getRefreshState().observe(this) {
            if (it.containsKey("STATE_REFRESH")) {
                LogUtils.logVerbose("STATE_REFRESH===${it["STATE_REFRESH"]}")
                if (it["STATE_REFRESH"] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.logVerbose("STATE_MORE===${it["STATE_MORE"]}")
                if (it["STATE_MORE"] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        viewModel.getLibList().observe(this) {
            libAdapter?.setList(it)
        }
        // Appends a page to the library grid. The collection side has no append path, and its
        // loaded data replaces the whole list instead.
        viewModel.getLibMoreData().observe(this) { data ->
            libAdapter?.addData(data.data)
        }
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // When this is true, the footer shows that there is no more data and load-more stops. When
        // it is false, the no-more state is reset so loading can resume.
        viewModel.getNoMoreData().observe(this) { close ->
            if (close) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
        // Replaces the whole list, then rebinds only the selected position with the ITEM_PAYLOAD
        // payload so the adapter can do a partial update.
        viewModel.getLibItemUpdate().observe(this) {
            libAdapter?.setList(it)
            libAdapter?.notifyItemChanged(viewModel.getSelectedPosition(), "ITEM_PAYLOAD")
        }
        // This observer only ever shows the start panel and never hides it again.
        viewModel.getShowStart().observe(this) {
            if (it) {
                binding.ctStart.visibility = View.VISIBLE
            }
        }
        viewModel.getCollectionList().observe(this) {
            collectionAdapter?.setList(it)
        }
        // Replaces the list and then marks only data.position as changed.
        viewModel.getCollectionLoadData().observe(this) { data ->
            collectionAdapter?.setList(data.data)
            collectionAdapter?.notifyItemChanged(data.position)
        }
        viewModel.getCollectionItemUpdate().observe(this) {
            collectionAdapter?.setList(it)
            collectionAdapter?.notifyItemChanged(viewModel.getSelectedPosition(), "ITEM_PAYLOAD")
        }
    }

    /**
     * 设置收藏
     */
    fun setupCollectionList() {
        // Three columns, with 10dp and 12dp spacing passed to the decoration. Refresh and
        // load-more go to the same view model calls as the library grid, and the type given in
        // initType decides which list the view model feeds.
        binding.rlvWatch.layoutManager = GridLayoutManager(this, 3)
        val padding = ScreenUtils.dp2px(this, 10.0f)
        val computingPadding = ScreenUtils.dp2px(this, 12.0f)
        binding.rlvWatch.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                padding,
                computingPadding,
                false
            )
        )
        collectionAdapter = WatchCollectionAdapter(mutableListOf())
        binding.rlvWatch.adapter = collectionAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    /**
     * 设置观看列表
     */
    fun setupLibList() {
        // Builds the same grid layout and listeners as the collection setup, but with the library
        // adapter.
        binding.rlvWatch.layoutManager = GridLayoutManager(this, 3)
        binding.rlvWatch.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dp2px(this, 10.0f),
                ScreenUtils.dp2px(this, 12.0f),
                false
            )
        )
        libAdapter = WatchLibAdapter(mutableListOf())
        binding.rlvWatch.adapter = libAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    /**
     * 通过反射判断当前页面主题是否为半透明或浮动窗口
     */
    @SuppressLint("PrivateApi")
    fun isActivityTranslucent(): Boolean {
        // Reads the framework Window styleable array by reflection and resolves it against the
        // current theme. It then calls the static ActivityInfo.isTranslucentOrFloating with a null
        // receiver. Any exception is printed, and the method returns false, so the page counts as
        // opaque.
        var result = false
        try {
            val rst =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            val array = obtainStyledAttributes(rst)
            val method: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", *arrayOf<Class<*>>(
                    TypedArray::class.java
                )
            )
            method.setAccessible(true)
            val translucent = (method.invoke(null, *arrayOf<Any>(array)) as Boolean)
            method.setAccessible(false)
            array.recycle()
            result = translucent
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 通过反射把 mActivityInfo 的屏幕方向重置为未指定
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun unlockScreenOrientation(): Boolean {
        // Writes SCREEN_ORIENTATION_UNSPECIFIED into the Activity's private mActivityInfo. The
        // method returns true only if that write finished, and false after any exception.
        var result = false
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.setAccessible(false)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * API 26 上半透明页面不使用固定屏幕方向
     */
    fun unlockOrientationIfTranslucent() {
        // Uses an exact equality check, so only API 26 is affected. onCreate calls this before
        // super.onCreate so the stored orientation is reset before the base class initializes.
        if (26 == Build.VERSION.SDK_INT && isActivityTranslucent()) {
            unlockScreenOrientation()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 with a translucent or floating theme, orientation requests are silently
        // dropped, and everywhere else they are forwarded. Every call repeats the reflective theme
        // check.
        if (26 != Build.VERSION.SDK_INT || !isActivityTranslucent()) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun swipeBackEnable(): Boolean = false

    /**
     * Makes the window fill the screen with bottom gravity and a transparent background. It runs
     * after super.onCreate in onCreate.
     */
    fun setupWindowLayout() {
        window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        unlockOrientationIfTranslucent()
        super.onCreate(savedInstanceState)
        setupWindowLayout()
    }

    /**
     * Plays the silent and exit-to-bottom pair that mirrors start. This happens on every finish,
     * including the three click handlers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.anim_activity_bottom_silent,
            R.anim.anim_activity_bottom_exit
        )
    }

}
