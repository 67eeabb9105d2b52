/*
 * Shows first-recharge offers in a non-cancelable bottom-sheet dialog, with an optional countdown,
 * a background image, a close button that appears after five seconds and a horizontal list of
 * offers. newInstance packs the inputs into arguments, onCreate unpacks them into fields, and
 * initView reads those fields, so onCreate has to run first. selectedMonth is shared with
 * OfferItemClickListener, which updates it on each tap, and imgNow passes its value to the
 * listener.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.ext.loadBitmap
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.ext.itemClick
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.ext.setItemDecoration
import app.textspan.DialogDismisser
import com.nornelix.base.ext.setOnViewClick
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FirstRechargeAdapter
import com.nornelix.daqiandy.bean.DiscountInfosBean
import com.nornelix.daqiandy.bean.MultipleFirstRechargeItem
import com.nornelix.daqiandy.databinding.FragmentFirstRechargeBinding
import com.nornelix.daqiandy.widgets.CountDownView
import com.luck.picture.lib.decoration.HorizontalItemDecoration
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.base.utils.LogUtils
import java.io.Serializable
import java.lang.reflect.Field

class FirstRechargeFragment : BaseBootSheetDialogFragment<FragmentFirstRechargeBinding>() {

    /**
     * Callbacks to the host: onTitleSet receives param1 from initView, onMonthSelected receives
     * the chosen month when imgNow is tapped, and close runs when imgClose is tapped.
     */
    interface OnRechargeActionListener {
        fun onTitleSet(title: String?)
        fun onMonthSelected(month: Int?)
        fun close()
    }

    private var firstParam: String? = null
    private var secondParam: String? = null
    /**
     * Null means no countdown row is shown.
     */
    private var countdownTime: Long? = null
    /**
     * Held only on the instance and not in the arguments Bundle.
     */
    var backgroundBitmap: Bitmap? = null
    var discountInfos: List<DiscountInfosBean>? = null

    private var closeTimer: CountDownTimer? = null
    var listener: OnRechargeActionListener? = null
    /**
     * Starts at 0. setupOffers sets it from the offer marked main, a tap sets it from that row,
     * and it may become null if a bean's month is null.
     */
    var selectedMonth: Int? = 0

    companion object {
        @JvmStatic
        fun newInstance(
            param1: String?,
            param2: String?,
            countdownTime: Long?,
            backgroundBitmap: Bitmap? = null,
            discountInfos: List<DiscountInfosBean>?
        ) = FirstRechargeFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
                // The key is written only when a value exists, so onCreate can tell a missing
                // countdown apart from a zero one.
                countdownTime?.let { putLong("param3", it) }
                putSerializable("param4", discountInfos as Serializable?)
            }
            this.backgroundBitmap = backgroundBitmap
        }

        const val TAG = "FirstRechargeFragment"
    }

    /**
     * Before committing, sets the same DialogFragment flags that show() sets. If a field lookup
     * fails, the trace is printed and the add is still committed.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // 通过反射改变dismiss状态
        try {
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // 通过反射改变showbyme的状态
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike commit(), this does not throw if the manager's state has already been saved.
        ft.commitAllowingStateLoss()
    }

    override fun initListener() {

        binding.imgClose.setOnViewClick {
            // The host hears about the close before the dialog is dismissed.
            listener?.close()
            dismiss()
        }

        binding.imgNow.setOnViewClick {
            // Sends whatever selectedMonth holds at tap time, which may still be the initial 0 if
            // no offer was marked main and none was tapped.
            listener?.onMonthSelected(selectedMonth)
            dismiss()
        }
    }

    override fun initView() {
        super.initView()

        // The listener only receives the title if it was set before initView runs.
        listener?.onTitleSet(firstParam)

        LogUtils.logVerbose("param1=====${firstParam}====param2===${secondParam}")

        // The timer row is configured and started only when a countdown was passed in; otherwise
        // llTime is hidden.
        countdownTime?.let {

            binding.llTime.visibility = View.VISIBLE
            binding.countdownView
                .setCountTime(it)
                .setHourTvBackgroundRes(R.drawable.shape_time_bg)
                .setHourTvTextColorHex("#F0D953")
                .setHourTvPadding(
                    ScreenUtils.dp2px(activity!!, 5f),
                    0,
                    ScreenUtils.dp2px(activity!!, 5f),
                    0
                )
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(15f)
                .setHourColonTvSize(18,0)
                .setHourColonTvTextColorHex("#FFFFFF")
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(15f)
                .setMinuteTvBackgroundRes(R.drawable.shape_time_bg)
                .setMinuteTvTextColorHex("#F0D953")
                .setMinuteTvPadding(
                    ScreenUtils.dp2px(activity!!, 5f),
                    0,
                    ScreenUtils.dp2px(activity!!, 5f),
                    0
                )
                .setMinuteTvTextSize(15f)
                .setMinuteColonTvSize(18,0)
                .setMinuteColonTvTextColorHex("#FFFFFF")
                .setMinuteColonTvTextSize(15f)
                .setSecondTvBackgroundRes(R.drawable.shape_time_bg)
                .setSecondTvTextColorHex("#F0D953")
                .setSecondTvPadding(
                    ScreenUtils.dp2px(activity!!, 5f),
                    0,
                    ScreenUtils.dp2px(activity!!, 5f),
                    0
                )
                .setSecondTvTextSize(15f)
                .startCountDown()
                .setCountDownEndListener {
                    // When the countdown reaches its end, the fragment is handed to
                    // DialogDismisser and no listener callback is made.
                    DialogDismisser.dismiss(this@FirstRechargeFragment)
                }


        } ?: run {
            binding.llTime.visibility = View.GONE
        }

        // A bitmap passed to newInstance takes precedence; otherwise secondParam is loaded through
        // loadRoundImageNet1 with radius 300.
        if (backgroundBitmap != null){
            context?.let { binding.imgBg.loadBitmap(it, backgroundBitmap!!) }
        }else{
            context?.let { binding.imgBg.loadRoundImageNet1(it, secondParam, radius = 300) }
        }

        // 初始化关闭按钮为隐藏状态
        binding.imgClose.visibility = View.INVISIBLE

        // 创建CountDownTimer，5秒倒计时
        closeTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 这里不需要做任何事情
            }

            override fun onFinish() {
                // 倒计时结束后显示关闭按钮
                binding.imgClose.visibility = View.VISIBLE
            }
        }
        // imgClose stays invisible until onFinish runs after 5000 ms. The 1000 ms ticks do
        // nothing.
        closeTimer?.start()

        setupOffers()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
            // Checking containsKey first yields null instead of getLong's default of 0 when no
            // countdown was given.
            countdownTime = if (it.containsKey("param3")) it.getLong("param3") else null
            // The safe cast yields null if the stored value is not an ArrayList.
            discountInfos = it.getSerializable("param4") as? ArrayList<DiscountInfosBean>
        }
    }

    /**
     * Both timers are stopped here so their callbacks do not touch the binding after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        // The stop runs directly, before onDestroy returns.
        binding.countdownView.stopCountDown()
        closeTimer?.cancel()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // With cancel disabled, the dialog closes only through imgClose, imgNow or the end of the
        // countdown.
        dialog?.setCancelable(false) // Prevent dialog from being dismissed on outside touch
    }

    /**
     * Despite its name, this sets the single listener that receives all three callbacks.
     */
    fun setOnDismissListener(listener: OnRechargeActionListener) {
        this.listener = listener
    }

    /**
     * Builds the offer rows and preselects one. With more than one offer, the rows get view type 1
     * plus spacing; otherwise they get type 2. The last bean with main == true sets both the start
     * position and selectedMonth. For example, months [1, 3 main, 12] give position 1 and
     * selectedMonth 3. If no bean is main, the position stays 0.
     */
    fun setupOffers() {
        val dataList = arrayListOf<MultipleFirstRechargeItem>()
        var position = 0
        val adapter = FirstRechargeAdapter(dataList)
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rlvOffers.layoutManager = layoutManager

        if ((discountInfos?.size ?: 0) > 1){
            discountInfos?.forEachIndexed { index, infosBean ->
                if (infosBean.main == true){
                    selectedMonth = infosBean.month
                    position = index
                }
                dataList.add(MultipleFirstRechargeItem(1,infosBean))
            }

            // The spacing is 3 dp converted to pixels and truncated, so a density of 2.75 gives 8
            // px.
            binding.rlvOffers.setItemDecoration(
                HorizontalItemDecoration(
                    discountInfos?.size ?: 0,
                    (requireContext().resources.displayMetrics.density * 3).toInt()
                )
            )
        }else{
            discountInfos?.forEachIndexed { index, infosBean ->
                if (infosBean.main == true){
                    selectedMonth = infosBean.month
                    position = index
                }
                dataList.add(MultipleFirstRechargeItem(2,infosBean))
            }
        }

        binding.rlvOffers.adapter = adapter
        // Taps go through OfferItemClickListener, which updates both the highlighted row and this
        // fragment's selectedMonth.
        adapter.itemClick(OfferItemClickListener(adapter, this))
        adapter.setSelectedPosition(position)
    }

}
