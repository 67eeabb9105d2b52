/*
 * Shows a bottom-sheet dialog with two lists, payment channels and official redeem-code channels,
 * loaded through VipPaymentChannelViewModel. It hands the user's choice back to the host through
 * callbacks set with setCallbacks. Options go in as fragment arguments from newInstance and are
 * read in onCreate, and then initData builds both lists, observes the view model's LiveData and
 * asks it to load. Most item clicks also call reloadWithDelay, which calls viewModel.startLoad now
 * and endLoad after a delay, keeping one pending delay job at a time.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.onClick
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipPaymentChannelBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import com.nornelix.daqiandy.databinding.DialogVipPaymentChannelBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.VerticalItemDecoration
import com.nornelix.daqiandy.widgets.player.Utils
import app.analytics.AnalyticsEvents
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.ext.addDivider
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.VipConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipPaymentChannelDialogFragment :
    BaseBootSheetDialogMvvmFragment<DialogVipPaymentChannelBinding, VipPaymentChannelViewModel>() {

    override val viewModel: VipPaymentChannelViewModel by viewModels()

    /**
     * Receives the clicked channel and whether identity details are needed. It is a plain field
     * rather than an argument, so it stays null until setCallbacks is called and again after
     * dismiss, and clicks made then invoke nothing.
     */
    private var paymentCallback: ((VipPaymentChannelBean, Boolean) -> Unit)? = null
    /**
     * Receives a contact kind (1 for the whatsapp view, 2 for telegram, 3 for customer_service)
     * along with the clicked group.
     */
    private var redeemCallback: ((Int, VipRedeemCodeGroupConfigurationBean) -> Unit)? = null
    /**
     * Holds the pending job from reloadWithDelay; each call replaces it, and dismiss cancels it.
     */
    private var loadJob: Job? = null

    /**
     * These are overwritten from arguments in onCreate, so values assigned before then are lost.
     */
    var showPaymentMethod = false
    var indiaPremiumCode = false
    var isAgent = false
    var movieId: Long? = null
    var price: String? = null
    /**
     * The payment adapter is built eagerly, but officialAdapter waits for initData because it
     * needs showPaymentMethod, which is read from arguments.
     */
    var paymentAdapter: VipPaymentChannelAdapter = VipPaymentChannelAdapter(ArrayList())
    var officialAdapter: VipOfficialChannelAdapter? = null

    fun setCallbacks(
        payment: (VipPaymentChannelBean, Boolean) -> Unit,
        redeem: (Int, VipRedeemCodeGroupConfigurationBean) -> Unit
    ) {
        paymentCallback = payment
        redeemCallback = redeem
    }

    private fun updatePaymentChannels(it: List<VipPaymentChannelBean>?) {
        paymentAdapter.setList(it)
    }

    /**
     * The header text follows the list: null or empty hides it, and one or more items show it.
     */
    private fun updateOfficialChannels(it: List<VipRedeemCodeGroupConfigurationBean>?) {
        officialAdapter?.setList(it)
        val binding = binding
        if (!it.isNullOrEmpty()) {
            binding.officialChannelText.visibility = View.VISIBLE
        } else {
            binding.officialChannelText.visibility = View.GONE
        }
    }

    /**
     * The cast assumes the official adapter's items. A child view with any other id still triggers
     * reloadWithDelay.
     */
    private fun onRedeemCodeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item =
            adapter.getItem(position) as VipRedeemCodeGroupConfigurationBean
        when (view.id) {
            R.id.whatsapp -> {
                redeemCallback?.invoke(1, item)
            }

            R.id.telegram -> {
                redeemCallback?.invoke(2, item)
            }

            R.id.customer_service -> {
                redeemCallback?.invoke(3, item)
            }
        }
        reloadWithDelay()
    }

    private fun onPaymentChannelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity == null) return
        if (activity?.isFinishing == true) return
        if (activity?.isDestroyed == true) return
        // Reloading happens before the item is checked, so even a channel with a null id starts
        // the load cycle.
        reloadWithDelay()

        val item =
            adapter.getItem(position) as VipPaymentChannelBean
        if (item.id != null) {
            // Identity details are needed only when the channel does not already carry an ID card
            val needIdentity =
                CurrencyFormatter.isBrazil(
                    DqApplication.getInstance()
                ) && item.hasIdCard != true
            // A null hasIdCard counts as missing, so when isBrazil returns true, a null or false
            // hasIdCard gives true and a true one gives false.
            paymentCallback?.invoke(item, needIdentity)
        }
    }

    private fun onChannelButtonClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Other child views are ignored completely, with no callback and no reload.
        if (view.id != R.id.channel1 && view.id != R.id.channel2) { return }

        val item =
            adapter.getItem(position) as VipPaymentChannelBean
        if (item.id != null) {
            // Button clicks always report false for identity, unlike row clicks.
            paymentCallback?.invoke(item, false)
        }
        reloadWithDelay()
    }
    /**
     * Agents use the agent URL, and everyone else uses the redeem URL. An empty URL makes the view
     * model load one instead of opening the web page.
     */
    private fun onPremiumCodeClick(it: View) {
        AnalyticsEvents.logPopupEvent(4)
        if (isAgent) {
            val url = VipConfig.getAgentPremiumCodeUrl()
            if (url.isEmpty()) {
                viewModel.loadPremiumCodeUrl()
            } else {
                WebViewActivity.start(context, url)
            }
        } else {
            val url = VipConfig.getRedeemCodeUrl()
            if (url.isNullOrEmpty()) {
                viewModel.loadPremiumCodeUrl()
            } else {
                WebViewActivity.start(context, url)
            }
        }
    }

    /**
     * The default delay is 10 * 1000 = 10000 ms. Cancelling first means two quick clicks leave one
     * job, so endLoad runs 10 s after the last click. The job runs in the view lifecycle scope, so
     * it needs a created view and is cancelled when that view is destroyed.
     */
    fun reloadWithDelay(delayMillis: Long = 10 * 1000L) {
        viewModel.startLoad()
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMillis)
            viewModel.endLoad()
        }
    }

    override fun dismiss() {
        super.dismiss()
        paymentCallback = null
        loadJob?.cancel()
        loadJob = null
    }

    override fun initData() {
        super.initData()
        val binding = binding
        // config paymentTip
        val config = VipConfig.getVipPaySomeConfig()
        // onOff must be exactly true; a null value keeps the tip hidden.
        if(config != null && config.onOff == true) {
            AnalyticsEvents.logPopupEvent(8)
            binding.paymentTip.visibility = View.VISIBLE
            binding.paymentTip.text = config.content
            binding.paymentTip.requestFocus()
        }

        officialAdapter = VipOfficialChannelAdapter(showPaymentMethod, ArrayList())
        binding.paymentRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.officialChannelRecyclerView.layoutManager = LinearLayoutManager(context)
        // The spacing is 8 dp converted by Utils.dp2px. The payment list instead gets a divider of
        // density × 8 px, for example 20 px at density 2.5.
        val decoration = VerticalItemDecoration(0, Utils.dp2px(8f).toInt())

        binding.paymentRecyclerView.addDivider(
            Color.parseColor("#00000000"),
            (requireContext().resources.displayMetrics.density * 8).toInt()
        )
        binding.officialChannelRecyclerView.setItemDecoration(decoration)

        binding.paymentRecyclerView.adapter = paymentAdapter
        binding.officialChannelRecyclerView.adapter = officialAdapter
        // A missing price argument reads back as null, so tvPrice stays in its layout state.
        if (price != null) {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = price ?: ""
        }
        if (indiaPremiumCode == true) {
            binding.btnPremiumCode.visibility = View.VISIBLE
            AnalyticsEvents.logPopupEvent(3)
            binding.btnPremiumCode.onClick { onPremiumCodeClick(it) }
        }

        // Each emission replaces the adapter's whole list through setList.
        viewModel.getPaymentChannelsLiveData()
            .observe(this) { updatePaymentChannels(it) }

        viewModel.getOfficialChannelsLiveData()
            .observe(this) { updateOfficialChannels(it) }

        // The texts and the payment list visibility are set before loading, so the header wording
        // already matches the mode when data arrives.
        updateChannelVisibility(showPaymentMethod)

        // Official channels load in both modes; payment channels load only when they are shown.
        if (showPaymentMethod) {
            viewModel.loadPaymentChannels()
            viewModel.loadOfficialChannels()
        } else {
            viewModel.loadOfficialChannels()
        }
    }

    private fun updateChannelVisibility(show: Boolean) {
        if (show) {
            binding.paymentRecyclerView.visibility = View.VISIBLE
            binding.officialChannelText.text = getString(R.string.pay_directly_to_admin)
        } else {
            binding.paymentRecyclerView.visibility = View.GONE
            binding.officialChannelText.text = getString(R.string.contact_admin_to_buy_premium_code)
        }
    }

    /**
     * Row taps and child-button taps on the payment list go to separate handlers. This has to run
     * after initData, because officialAdapter is null before that and its listener would be
     * skipped.
     */
    override fun initListener() {
        super.initListener()
        officialAdapter?.itemChildClick {
                adapter, view, position ->
            onRedeemCodeItemClick(adapter, view, position)
        }

        paymentAdapter.itemClick {
                adapter, view, position ->
            onPaymentChannelClick(adapter, view, position)
        }

        paymentAdapter.itemChildClick {
                adapter, view, position ->
            onChannelButtonClick(adapter, view, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing boolean reads as false. newInstance stores a null movieId as 0L, so movieId is
        // 0 rather than null whenever arguments exist.
        showPaymentMethod = arguments?.getBoolean(KEY_SHOW_PAYMENT_METHOD) ?: false
        indiaPremiumCode = arguments?.getBoolean(KEY_INDIA_PREMIUM_CODE) ?: false
        isAgent = arguments?.getBoolean(KEY_IS_AGENT) ?: false
        movieId = arguments?.getLong(KEY_MOVIE_ID)
        price = arguments?.getString(KEY_PRICE)
    }

    companion object {
        const val KEY_MOVIE_ID = "movieId"
        const val KEY_PRICE = "price"
        const val KEY_SHOW_PAYMENT_METHOD = "is_show_payment_method"

        const val KEY_INDIA_PREMIUM_CODE = "india_premium_code"

        const val KEY_IS_AGENT = "isAgent"

        /**
         * Callbacks are not part of the arguments, so the host must still call setCallbacks on the
         * returned fragment.
         */
        fun newInstance(
            showPaymentMethod: Boolean,
            indiaPremiumCode: Boolean = false,
            isAgent: Boolean = false,
            movieId: Long? = null,
            price: String? = null
        ): VipPaymentChannelDialogFragment {
            val args = Bundle()
            args.putBoolean(KEY_SHOW_PAYMENT_METHOD, showPaymentMethod)
            args.putBoolean(KEY_INDIA_PREMIUM_CODE, indiaPremiumCode)
            args.putBoolean(KEY_IS_AGENT, isAgent)
            args.putLong(KEY_MOVIE_ID, movieId ?: 0L)
            args.putString(KEY_PRICE, price)
            val fragment = VipPaymentChannelDialogFragment()
            fragment.arguments = args
            return fragment
        }

        const val TAG = "VipPaymentChannelDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding happens on show because the bottom sheet view only exists once the dialog is
        // displayed.
        dialog.setOnShowListener { expandBottomSheet(it) }
        dialog.window?.setDimAmount(0.75f)
        return dialog
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // design_bottom_sheet is the container view that the Material BottomSheetDialog creates.
        // Setting STATE_EXPANDED opens it at full height instead of the peek height.
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            R.id.design_bottom_sheet
        ) as? FrameLayout
        BottomSheetBehavior.from(
            bottomSheet!!
        ).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
