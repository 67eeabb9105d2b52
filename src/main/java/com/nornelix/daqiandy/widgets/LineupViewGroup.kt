/*
 * Draws a soccer pitch lineup over a backdrop scaled to screen width. It shows a header with both
 * teams' formations, logos, app name and weather, plus one player view per position id for each
 * team. setLineupsInfo drives the flow: it groups players by position label, picks a row
 * positioner from each formation, then creates or rebinds player views. onMeasure fixes the size
 * and half height, and onLayout then places home players in the top half and away players mirrored
 * in the bottom half.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.aliyun.svideo.common.utils.DensityUtils
import com.bumptech.glide.Glide
import com.welviren.soccer.widget.PlayerLinearLayout
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Event
import com.nornelix.daqiandy.bean.LineupsInfo
import com.nornelix.daqiandy.bean.Participant
import com.nornelix.daqiandy.bean.Player
import com.nornelix.daqiandy.databinding.TeamLineupLayoutBinding
import formation.FiveRowLineupPosition
import formation.FourRowLineupPosition
import image.glide.ImageLoadOptions
import lineup.LineupPosition
import lineup.ThreeRowLineupPosition
import lineupdata.LineupDataSource
import com.nornelix.base.utils.AppInfoUtils

class LineupViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Pitch image used as background; its intrinsic width and height set the aspect ratio for both
     * the header and this view's measured size.
     */
    private val mBackdrop by lazy {
        ContextCompat.getDrawable(context, R.drawable.soccer_new)
    }

    /**
     * Half of the measured height, set in onMeasure and read in onLayout; home players fill the
     * top half and away players the bottom half.
     */
    private var mHalfHeight: Float = 0.toFloat()
    private val mScreenSize by lazy {
        DensityUtils.getScreenSize(context)
    }
    /**
     * Row positioners chosen from each team's formation; null when the row count is not 3, 4 or 5,
     * and then that team's players get no computed position.
     */
    private var mHomeLineupPosition: LineupPosition? = null
    private var mAwayLineupPosition: LineupPosition? = null
    private lateinit var lineupsInfo: LineupsInfo
    /**
     * Players grouped by positionLabel and rebuilt on every setLineupsInfo call; the list size for
     * a key is how many players share that position id.
     */
    private var mHomeLineupHashMap = HashMap<Int, MutableList<Player>>()
    private var mAwayLineupHashMap = HashMap<Int, MutableList<Player>>()
    /**
     * Player views cached by position id, so repeated setLineupsInfo calls rebind existing views
     * instead of adding new ones.
     */
    private val mHomePlayerViews = HashMap<Int, PlayerLinearLayout>()
    private val mAwayPlayerViews = HashMap<Int, PlayerLinearLayout>()

    /**
     * 主客队阵型、队徽、应用名和天气
     */
    private val mTeamBinding by lazy {
        val binding =
            TeamLineupLayoutBinding.inflate(LayoutInflater.from(context))
        // Header height keeps the backdrop's aspect ratio at screen width: a 1080 px screen and a
        // 540×800 backdrop give scale 2 and height 1600. A zero scale falls back to 1, and the
        // header is added as a child the first time this is read.
        val width = mScreenSize[0]
        val widthScale = mBackdrop?.intrinsicWidth?.toFloat() ?: 1F
        var widthWS = width / widthScale
        if (widthWS == 0F) widthWS = 1F
        val height = ((mBackdrop?.intrinsicHeight ?: 1) * widthWS).toInt()
        val layoutParams = FrameLayout.LayoutParams(width, height)
        addView(binding.root, layoutParams)
        binding
    }

    init {
        background = mBackdrop
        // Hidden until setLineupsInfo is called.
        visibility = GONE
    }

    private fun addPlayerViews(
        players: List<Player>?,
        lineupHashMap: HashMap<Int, MutableList<Player>>,
        playerViews: HashMap<Int, PlayerLinearLayout>
    ) {
        if (!players.isNullOrEmpty()) {
            // posId代表位置id，如果有三个Id相同的，就要把总数传递过去，然后自己根据总数算出自己的宽度
            var posId: Int
            var posCount: MutableList<Player>
            var playerView: PlayerLinearLayout
            var layoutWidth: Int
            for (pj in players) {
                posId = pj.positionLabel
                if (posId == -1) continue
                // 相同的位置Id的总数会相同，所以遍历这些相同的位置，取出任意一个id的集合，集合的数量就是位置的总数
                posCount = lineupHashMap[posId]!!
                // Three players sharing an id on a 1080 px screen get 1080 / 4 = 270 each.
                layoutWidth = getItemWidth(posCount.size)
                if (posId != -1) {
                    // Only one view exists per position id; a player whose id already has a view
                    // rebinds that view with its own data and events.
                    val cachedView = playerViews[posId]
                    if (cachedView == null) {
                        PlayerLinearLayout(context).also {
                            // 筛选出该球员的事件
                            val events =
                                lineupsInfo.events?.filter { event ->
                                    event.playerId?.equals(pj.playerId) == true
                                }
                            it.bindData(layoutWidth, pj, events as ArrayList<Event>?)
                            // 将队员布局放入缓存
                            playerViews[posId] = it
                            // 将队员布局add给ViewGroup
                            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                        }
                        // A new view is already bound, so the rebind below is skipped.
                        continue
                    }
                    // 已缓存
                    playerView = cachedView
                    playerView.bindData(layoutWidth, pj, lineupsInfo.events?.filter { event ->
                        event.playerId?.equals(pj.playerId) == true
                    } as ArrayList<Event>?)
                }
            }
        }
    }

    /**
     * Maps a row count to its positioner; for example, formation "4-3-3" splits into 3 parts and
     * gives ThreeRowLineupPosition.
     */
    private fun getLineupPosition(lineupNumber: Int): LineupPosition? {
        return when (lineupNumber) {
            3 -> ThreeRowLineupPosition()
            4 -> FourRowLineupPosition()
            5 -> FiveRowLineupPosition()
            else -> null
        }
    }

    /**
     * Must run before the row counts in setLineupsInfo, whose fallback uses the size of these
     * maps. Players labelled -1 are left out.
     */
    private fun handleData() {
        var position = 0
        mHomeLineupHashMap.clear()
        mAwayLineupHashMap.clear()
        // 主队处理
        LineupDataSource.getHomePlayers()?.forEach { player ->
            position = player.positionLabel
            if (position == -1) return@forEach
            if (mHomeLineupHashMap.containsKey(position)) {
                mHomeLineupHashMap[position]!!.apply {
                    add(player)
                    mHomeLineupHashMap[position] = this
                }
            } else {
                mHomeLineupHashMap[position] = mutableListOf<Player>().apply {
                    add(player)
                }
            }
        }

        // 客队处理
        LineupDataSource.getAwayPlayers()?.forEach { player ->
            position = player.positionLabel
            if (position == -1) return@forEach
            if (mAwayLineupHashMap.containsKey(position)) {
                mAwayLineupHashMap[position]!!.apply {
                    add(player)
                    mAwayLineupHashMap[position] = this
                }
            } else {
                mAwayLineupHashMap[position] = mutableListOf<Player>().apply {
                    add(player)
                }
            }
        }
    }

    /**
     * Reading mTeamBinding here creates and adds the header on first call; participants are
     * matched by location, and entries other than home or away are ignored.
     */
    private fun setViewData(weather: String?, participant: List<Participant>) {
        mTeamBinding.root.visibility = VISIBLE
        participant.forEach { item ->
            when (item.location) {
                "home" -> {
                    mTeamBinding.tvHomeTeamFormation.text = item.formation ?: ""
                    Glide.with(context).load(item.imagePath)
                        .apply(ImageLoadOptions.logoOptions())
                        .into(mTeamBinding.ivHomeTeamLogo)
                }

                "away" -> {
                    mTeamBinding.tvAwayTeamFormation.text = item.formation ?: ""
                    Glide.with(context).load(item.imagePath)
                        .apply(ImageLoadOptions.logoOptions())
                        .into(mTeamBinding.ivAwayTeamLogo)
                }
            }
        }
        mTeamBinding.tvAppName.text = AppInfoUtils.getAppName(context)
        mTeamBinding.tvWeather.text = weather
    }

    /**
     * 设置阵型数据
     */
    fun setLineupsInfo(lineupsInfo: LineupsInfo) {
        // Stored first because addPlayerViews reads events from it while binding each player.
        this.lineupsInfo = lineupsInfo
        // Any exception, including a null participants list, hides the whole view again.
        try {
            visibility = VISIBLE
            handleData()
            // 设置阵型、队徽和天气
            setViewData(lineupsInfo.weatherReport, lineupsInfo.participants!!)
            // 确定主客队位置布局
            val lineupDataSource = LineupDataSource
            // Without a formation the row count is the number of distinct position ids minus one,
            // so 5 ids give 4 rows; otherwise it is the number of dash-separated parts.
            val homeFormation = lineupDataSource.getHomeParticipant()?.formation
            // 如果接口没有阵型数据，就根据位置数减一确定排数
            mHomeLineupPosition =
                getLineupPosition(if (homeFormation.isNullOrEmpty()) mHomeLineupHashMap.size - 1 else homeFormation.split("-").size)
            val awayFormation = lineupDataSource.getAwayParticipant()?.formation
            // 如果接口没有阵型数据，就根据位置数减一确定排数
            mAwayLineupPosition =
                getLineupPosition(if (awayFormation.isNullOrEmpty()) mAwayLineupHashMap.size - 1 else awayFormation.split("-").size)

            // 添加主队球员
            addPlayerViews(lineupDataSource.getHomePlayers(), mHomeLineupHashMap, mHomePlayerViews)

            // 添加客队球员
            addPlayerViews(lineupDataSource.getAwayPlayers(), mAwayLineupHashMap, mAwayPlayerViews)
        } catch (e: Exception) {
            e.printStackTrace()
            visibility = GONE
        }
    }

    /**
     * Divides screen width by the player count but never by less than 4: one player gets a quarter
     * of the width, five players on 1080 px get 216 each.
     */
    fun getItemWidth(playerCount: Int): Int {
        val target = 4.coerceAtLeast(playerCount)
        return mScreenSize[0] / target
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        onLayoutLineup()
    }

    /**
     * Lays out the header at its measured size, then places the cached player views, each centred
     * horizontally on the screen width.
     */
    private fun onLayoutLineup() {
        try {
            mTeamBinding.root.apply {
                val width = measuredWidth
                val height = measuredHeight
                layout(0, 0, width, height)

                // 主队站位
                var posId: Int
                var view: View
                var percent: Float
                // 根据位置比例计算y坐标，x坐标水平居中
                var viewWidth: Int
                var viewHeight: Int
                var posX: Int
                var posY: Int
                for (info in mHomePlayerViews.entries) {
                    posId = info.key
                    view = info.value
                    // The home view's top edge sits at ratio × half height, so ratio 0.5 with half
                    // height 800 gives 400; with no positioner the ratio is -1 and the view is not
                    // placed.
                    percent = mHomeLineupPosition?.positionRatio(posId) ?: -1F
                    if (percent > -1F) {
                        viewWidth = view.measuredWidth
                        viewHeight = view.measuredHeight
                        // 屏宽减去控件宽除2就是两侧空余位置
                        posX = (mScreenSize[0] - viewWidth) / 2
                        posY = (mHalfHeight * percent).toInt()
                        view.layout(posX, posY, posX + viewWidth, posY + viewHeight)
                    }
                }

                // 客队站位
                for (info in mAwayPlayerViews.entries) {
                    posId = info.key
                    view = info.value
                    // Away ratios are mirrored: the bottom edge sits at half height plus (1 -
                    // ratio) × half height, so ratio 0.25 with half height 800 gives 1400.
                    percent = 1 - (mAwayLineupPosition?.positionRatio(posId) ?: -1F)
                    if (percent > -1F) {
                        view.visibility = VISIBLE
                        viewWidth = view.measuredWidth
                        viewHeight = view.measuredHeight
                        // 屏宽减去控件宽除2就是两侧空余位置
                        posX = (mScreenSize[0] - viewWidth) / 2
                        posY = (mHalfHeight + percent * mHalfHeight).toInt()
                        view.layout(posX, posY - viewHeight, posX + viewWidth, posY)
                    } else {
                        view.visibility = GONE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Children are measured with the parent's specs, then this view's size is set to screen width
     * by the backdrop-scaled height regardless of the specs, and half that height is kept for
     * layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = mScreenSize[0]
        val widthScale = mBackdrop?.intrinsicWidth?.toFloat() ?: 1F
        var widthWS = width / widthScale
        if (widthWS == 0F) widthWS = 1F
        val height = ((mBackdrop?.intrinsicHeight ?: 1) * widthWS)
        mHalfHeight = height / 2F
        setMeasuredDimension(width, height.toInt())
    }
}
