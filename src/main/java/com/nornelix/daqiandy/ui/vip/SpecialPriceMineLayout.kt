/*
 * A FrameLayout that shows a discounted membership offer, with its price, its struck-through
 * original price, its period and a live countdown, or hides itself. bindLifecycle must be called
 * with a coroutine scope and a listener; it collects the hub's activities flow. For each value it
 * first cancels any running countdown, then on the main thread either hides the view (premium
 * member or no activity) or fills the binding from the first activity and keeps the new countdown
 * in job. The listener hears onLayoutHidden whenever visibility is decided, and it receives the
 * current activity on click.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.nornelix.base.ext.singleClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.DiscountInfosBean
import com.nornelix.daqiandy.databinding.LayoutSpecialPriceMineBinding
import app.analytics.AnalyticsEvents
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.VipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.nornelix.base.utils.LogUtils
import hub.StateFlowHub

class SpecialPriceMineLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object{
        const val  TAG="SpecialPriceMineLayout"
    }
    /**
     * Assigned from the view's own context in init, before initView inflates the layout with it.
     */
    var mContext: Context
    /**
     * Inflated in initView during construction, so it is ready before bindLifecycle writes to it.
     */
    lateinit var mLayoutMineVipLayoutBinding: LayoutSpecialPriceMineBinding
    /**
     * Id of the first activity from the latest non-empty value; empty when that activity has no
     * id, and null until data arrives. The click analytics use it.
     */
    var mActivityId:String?=null
    /**
     * Kept even when a premium member hides the offer, and passed as it stands to
     * onSpecialPriceClick, so it may be null.
     */
    var mActivitiesBean: ActivitiesBean?=null
    var mSpecialPriceMineLayoutListener: VipLayoutListener? = null
    /**
     * The countdown of the shown activity; it is cancelled by hide and by each new flow value.
     */
    var job: Job? = null
    /**
     * Also acts as a once-only guard: after the first bindLifecycle, later calls return early,
     * keeping the first listener and collection.
     */
    var mlifecycleCoroutineScope: LifecycleCoroutineScope? = null

    init {
        mContext = this.context
        initView()
    }

    fun hide() {
        // The job is cancelled but not cleared, so the next flow value still cancels and joins it.
        job?.cancel()
        visibility = View.GONE
    }


    /**
     * 初始化LifecycleCoroutineScope并收集数据
     */
    fun bindLifecycle(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        specialPriceMineLayoutListener: VipLayoutListener
    ) {
        if (mlifecycleCoroutineScope!=null) {
            LogUtils.logInfoPair(TAG,"mlifecycleCoroutineScope is not null")
            return
        }
        LogUtils.logInfoPair(TAG,"${mlifecycleCoroutineScope == lifecycleCoroutineScope}=$lifecycleCoroutineScope=$mlifecycleCoroutineScope")
        mSpecialPriceMineLayoutListener = specialPriceMineLayoutListener
        this.mlifecycleCoroutineScope = lifecycleCoroutineScope
        try {
            lifecycleCoroutineScope.launch {
                // Values are handled one at a time for as long as the scope lives, so each value
                // finishes before the next starts.
                StateFlowHub.getInstance().getActivitiesFlow().collect { data ->
                    //相同一个页面之前的任务还在执行就取消
                    if (job != null) {
                        LogUtils.logInfoPair(TAG,"job!!.cancel() cancel() $this==$isActive")
                        // Waits until the old countdown has fully stopped, so its callbacks cannot
                        // write to the fields after the new one starts.
                        job!!.cancelAndJoin()
                        job = null
                    }
                    //再对Main 有操作 底下是操作主线程的代码，不能让程序卡死
                    withContext(Dispatchers.Main) {
                        // The comparison with true treats a null premium flag as not premium.
                        if (VipHelper.getInstance().isVipPremium == true){
                            if (data!=null&&data.isNotEmpty()){
                                mActivitiesBean=data[0]
                            }
                            if (visibility == View.VISIBLE) {
                                visibility = View.GONE
                            }
                            mSpecialPriceMineLayoutListener?.onLayoutHidden(true)
                        } else {
                            if (data!=null&&data.isNotEmpty()){
                                mActivitiesBean =data[0]
                                if (visibility != View.VISIBLE) {
                                    visibility = View.VISIBLE
                                    // Popup event 1 is reported only when the view turns visible,
                                    // so repeated values while it is showing do not report again.
                                    AnalyticsEvents.reportPopupEvent(1,data[0].activityId?:"")
                                }
                                mActivityId=data[0].activityId?:""

                                var mainDiscountInfosBean: DiscountInfosBean? = null
                                val discountInfos = data[0].discountInfos
                                if (discountInfos != null) {
                                    // The loop keeps the last entry marked main. If none is
                                    // marked, the prices fall back to 0 and the period falls back
                                    // to a day count of 0.
                                    for (be in discountInfos) {
                                        if (be.main == true) {
                                            mainDiscountInfosBean = be
                                        }
                                    }
                                }
                                mSpecialPriceMineLayoutListener?.onLayoutHidden(false)
                                val originPrice = context.getString(
                                    R.string.original_price_1_s,
                                    CurrencyFormatter.getMoneyUnitForAmount(
                                        context,
                                        mainDiscountInfosBean?.originPrice?:0
                                    )
                                )
                                mLayoutMineVipLayoutBinding.benefitMoney.text =
                                    CurrencyFormatter.getMoneyUnitForAmount(context,  mainDiscountInfosBean?.price?:0
                                    )
                                //月获取天数
                                val month =  mainDiscountInfosBean?.month?:0
                                // Example: month 0 with days 1 uses s1_day with "1"; month 0 with
                                // days 7 uses s1_days; month 1 uses s1_month; month 3 uses
                                // s1_months. Each result is prefixed with a slash.
                                val monthStr = when (month) {
                                    0 -> {
                                        val days =  mainDiscountInfosBean?.days?:0
                                        if (days == 1) {
                                            "/" + DqApplication.getInstance().getString(
                                                R.string.s1_day, days.toString()
                                            )
                                        } else {
                                            "/" + DqApplication.getInstance().getString(
                                                R.string.s1_days,
                                                days.toString()
                                            )
                                        }
                                    }
                                    1 -> "/" + DqApplication.getInstance().getString(
                                        R.string.s1_month, month.toString()
                                    )
                                    else -> "/" + DqApplication.getInstance().getString(
                                        R.string.s1_months,
                                        month.toString()
                                    )
                                }
                                mLayoutMineVipLayoutBinding.month.text = monthStr
                                mLayoutMineVipLayoutBinding.benefitTip2.text = originPrice
                                // Activity type 10 picks the first top-up wording; any other type
                                // gets the general discount text.
                                mLayoutMineVipLayoutBinding.tip.text=context.getString(if (data[0].type==10) R.string.you_get_the_first_top_up_discount else R.string.you_get_a_discount)
                                // The countdown length comes from the activity's countdown
                                // converted to Int, or 0 when null. The first callback writes
                                // hour, minute and second to the three fields, and the third hides
                                // the view and reports it hidden.
                                job = StateFlowHub.getInstance().startCountdown(
                                    data[0].countdown?.toInt() ?: 0,
                                    lifecycleCoroutineScope,
                                    { hour, minute, second ->
                                        mLayoutMineVipLayoutBinding.benefitHour.setText(hour)
                                        mLayoutMineVipLayoutBinding.benefitMinute.setText(minute)
                                        mLayoutMineVipLayoutBinding.benefitSecond.setText(second)
                                    },
                                    {
                                    },
                                    {
                                        visibility = View.GONE
                                        mSpecialPriceMineLayoutListener?.onLayoutHidden(true)
                                    })
                            }else{
                                // An empty or null list hides the offer and still reports the
                                // hidden state, so the listener can update.
                                if (visibility == View.VISIBLE) {
                                    visibility = View.GONE
                                }
                                mSpecialPriceMineLayoutListener?.onLayoutHidden(true)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.logDebugPair(TAG,"initLifecycleCoroutineScopeAndCollect（）error=$e}")
        }
    }

    fun initView() {
        mLayoutMineVipLayoutBinding = LayoutSpecialPriceMineBinding.inflate(
            LayoutInflater.from(mContext),
            this,true
        )
        // Assigning the flags replaces the paint's other flags rather than adding the
        // strike-through to them.
        mLayoutMineVipLayoutBinding.benefitTip2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mLayoutMineVipLayoutBinding.sepcialPriceRoot.singleClick {
            // Popup event 2 marks a click; when no data has arrived yet, the id is sent as an
            // empty string.
            AnalyticsEvents.reportPopupEvent(2, mActivityId?:"")
            mSpecialPriceMineLayoutListener?.onSpecialPriceClick(mActivitiesBean)
        }
    }

    /**
     * This only starts a request through the hub. The view changes only through the collection set
     * up in bindLifecycle.
     */
    fun getDataFormService() {
        StateFlowHub.getInstance().requestActivities(3)
    }
}
