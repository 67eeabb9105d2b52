/*
 * Decides, for each touch gesture, whether ancestor views may intercept it. A mostly horizontal
 * move releases the parent, unless a vertical move has already begun in this gesture. A vertical
 * move keeps the parent from taking the gesture. The start point and the beginScrolll flag carry
 * state between events, and the flag is reset on up or cancel.
 */
package com.nornelix.daqiandy.widgets.aliyun

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 下拉刷新控件
 */
class AlivcSwipeRefreshLayout : androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    private var startX = 0
    private var startY = 0
    private var beginScrolll = false

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A new gesture starts by blocking parent interception, so the parent can only take
            // the gesture back after a clearly horizontal move.
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)


            }

            MotionEvent.ACTION_MOVE -> {

                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = Math.abs(endX - startX)
                val disY = Math.abs(endY - startY)
                // Compares the total distance from the down point: a move from (100,100) to
                // (160,120) gives disX 60 and disY 20, so it counts as horizontal.
                if (disX > disY) {
                    //水平方向滑动
                    if (!beginScrolll) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }


                } else {
                    //垂直
                    beginScrolll = true
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                //要调用这个。让主布局可以继续获取 MOVE 和 UP 事件
                parent.requestDisallowInterceptTouchEvent(false)
                beginScrolll = false
            }

            MotionEvent.ACTION_CANCEL -> {
                //拦截的事件被上面的控件拿去了.这个值是父布局获取的，所以要在父布局获取处理事件
                parent.requestDisallowInterceptTouchEvent(false)
                beginScrolll = false


            }
            else -> {

            }


        }
        // Every event is still passed on, so pull-to-refresh handling sees the whole gesture.
        return super.dispatchTouchEvent(ev)
    }
}
