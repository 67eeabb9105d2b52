package com.nornelix.daqiandy.ui.vip

import android.net.Uri
import android.view.View
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.utils.ToastUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.widgets.CommonTitleContentDialogFragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import permissions.dispatcher.RuntimePermissions
import java.io.File

@RuntimePermissions
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    var mTempUrl: String? = null

    var goldExchangeVipDialogFragment: GoldExchangeVipDialogFragment? = null

    var vipPaymentChannelDialogFragment: VipPaymentChannelDialogFragment? = null

    var vipPurchaseAdapter: VipPurchaseAdapter? = null

    //该标识用来设置是否使用h5页面，如果使用h5页面俩将此标识设置成true即可
    private var isShowH5 = true
    private fun initObserver() {
        viewModel.selectImgLiveData.observe(this) {
            // An empty selection leaves the pending callback unanswered and still stored.
            if (it.isNotEmpty()) {
                // Content URIs are resolved to a real file path before being handed to the web view
                val uris = arrayOf(
                    Uri.fromFile(
                        if (PictureMimeType.isContent(it[0])) {
                            File(PictureFileUtils.getPath(DqApplication.instance, Uri.parse(it[0])))
                        } else {
                            File(it[0])
                        }
                    )
                )
                viewModel.filePathCallback?.onReceiveValue(uris)
                // The chooser callback is cleared after one delivery, so a later image selection
                // cannot answer the same file request twice.
                viewModel.filePathCallback = null
            }
        }
        viewModel.paySuccessLiveData.observe(this) {
            paySuccess(viewModel.inputPageType)
        }
        // isShowH5 is fixed at true, so only the H5 observers are registered and the native
        // purchase branch below is never wired up.
        if (isShowH5){
            viewModel.baseUrlLiveData.observe(this) {
                setViewState(true)
                val vipPurchaseUrl = VipConfig.getVipPurchaseUrl()
                LogUtils.log("vip url====${vipPurchaseUrl?.value}")
                // A missing purchase URL falls back to an empty string, so the !! on the next line
                // never throws.
                mTempUrl = vipPurchaseUrl?.value ?: ""
                binding.vipWeb.loadUrl(mTempUrl!!)
            }
            viewModel.contractUslLiveData.observe(this) {
                VipConfig.getContactUs()?.let { it1 -> contactUsWebView(it1) }
            }
            viewModel.mBalanceCoinLiveData.observe(
                this,
                balanceCoinObserver(this)
            )
        }else{
            viewModel.vipShellListLiveData.observe(this) {
                if (it.isNullOrEmpty()) {
                    vipPurchaseAdapter?.setList(null)
                } else {
                    // Only plans with vipType 2 are shown, and only these are cached.
                    val vipList = ArrayList<VipSellInfo>().apply {
                        it.forEach { vipPage ->
                            if (vipPage.vipType == 2) {
                                this.add(vipPage)
                            }
                        }
                    }
                    VipConfig.saveVipShellListCache(vipList)
                    // The adapter's remembered position may exceed the new filtered list. When it
                    // does, the previous selectVipSellInfo is kept instead of indexing out of
                    // range.
                    if ((vipPurchaseAdapter?.isSelectPosition() ?: 0) < vipList.size) {
                        viewModel.selectVipSellInfo =
                            vipList[vipPurchaseAdapter?.isSelectPosition() ?: 0]
                        // Choosing a plan clears any selected special-price activity, so only one
                        // offer stays active.
                        viewModel.selectActivitiesBean = null
                        binding.specialPriceActivityRoot.isSelected = false
                    }
                    // The price text is refreshed from the new selection before the adapter gets
                    // the list.
                    updatePlayMoneyText()
                    vipPurchaseAdapter?.setList(vipList)
                }
                getSpecialPriceData()
            }

            viewModel.goldExchangeVipBeanLiveData.observe(this) {
                val amount = it?.amount
                // The exchange entry is hidden unless a positive coin amount is present.
                if (it == null || amount == null || amount <= 0) {
                    binding.clExchangeNow.visibility = View.GONE
                } else {
                    binding.clExchangeNow.visibility = View.VISIBLE
                    binding.userGoldBalance.text = "$amount"
                    binding.exchangePlanDays.text = getString(R.string.number_days, "${it.days ?: 0}")
                    binding.exchangeNow.click(exchangeNowClick(this))
                }
            }
            viewModel.mExchangeStatusLiveData.observe(this) {
                if (it.first) {
                    //用金币兑换弹窗展示。
                    AnalyticsEvents.vipNativeEvent(7, viewModel.inputJumpType)
                    goldExchangeVipDialogFragment =
                        GoldExchangeVipDialogFragment.newInstance(it.second.toString(), 1)
                    goldExchangeVipDialogFragment?.show(
                        supportFragmentManager,
                        "GoldExchangeVipDialogFragment"
                    )
                    goldExchangeVipDialogFragment?.callback(exchangeDialogCallback(this))
                } else {
                    //失败提示
                    AnalyticsEvents.vipNativeEvent(8, viewModel.inputJumpType)
                    // A missing message falls back to the generic failure text.
                    ToastUtils.show((it.second ?: getString(R.string.big_fail)).toString())
                }
            }

            viewModel.canShowRedeemLiveData.observe(this, redeemCodeObserver(this))

            viewModel.vipPaymentChannelAbortLiveData.observe(this) {

                isShowRemainBubbleLayout()
                val vipPaymentChannelAbort = VipConfig.getVipPaymentChannelAbort()
                // Nothing is redrawn when the clickable state is unchanged, which avoids a full
                // notifyDataSetChanged.
                if (vipPurchaseAdapter?.isCanClick == vipPaymentChannelAbort) return@observe
                vipPurchaseAdapter?.isCanClick = vipPaymentChannelAbort
                vipPurchaseAdapter?.notifyDataSetChanged()
            }
            viewModel.mVipPurchaseProductRespBean.observe(this) {
                // Without a pay URL, no browser opens and purchaseOrderId keeps its old value.
                if (it.payUrl.isNullOrEmpty()) return@observe
                stopSwipeBack()
                openSystemWeb(it.payUrl!!)
                // -1 marks that there is no order to track. It is reset to -1 below once any
                // result dialog is shown.
                purchaseOrderId = it.orderId ?: -1
                if (vipPaymentChannelDialogFragment?.dialog?.isShowing == true) {
                    vipPaymentChannelDialogFragment?.dismiss()
                }
            }

            viewModel.payStatusDialogShowLiveData.observe(this) {
                purchaseOrderId = -1
                if (it) {
                    CommonTitleContentDialogFragment.newInstance().show(
                        supportFragmentManager,
                        getString(R.string.congratulations),
                        getString(R.string.your_premium_has_activated),
                        null,
                        paySuccessDialogCallback(this),
                        isCancelable = true
                    )
                    AnalyticsEvents.vipNativeEvent(11, viewModel.inputJumpType)
                } else {
                    LogUtils.logWithTag("VipWebViewActivity", "展示失败的弹框")
                    CommonTitleContentDialogFragment.newInstance().show(
                        supportFragmentManager,
                        getString(R.string.sorry_payment_failed),
                        getString(R.string.please_try_payment_again),
                        null,
                        null,
                        isCancelable = true
                    )
                }
            }

            viewModel.vipUnReadRedPointLiveData.observe(this) {
                if (it) {
                    binding.tvRed.visibility = View.VISIBLE
                } else {
                    binding.tvRed.visibility = View.INVISIBLE
                }
            }
        }
    }

}
