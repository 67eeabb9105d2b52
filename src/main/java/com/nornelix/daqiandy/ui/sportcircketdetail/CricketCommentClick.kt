package com.nornelix.daqiandy.ui.sportcircketdetail

import android.widget.LinearLayout

import com.nornelix.daqiandy.event.SportCricketCommentEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 评论入口的点击回调：把一个 Flag 推到事件总线。
 */
internal val CricketCommentClick: (LinearLayout) -> Unit = {
    LiveEventBus.get<SportCricketCommentEvent>("sport_cricket_comment")
        .post(SportCricketCommentEvent(1))
}
