package com.nornelix.daqiandy.ui.vip

import android.view.View
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toastCenter
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.AFUtils
import app.util.ClipboardUtils
import app.storage.UserStorage

class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    private var isShowH5 = false
    private fun initGoldExchangeVip() {
        // The exchange button starts hidden, and its info is requested only for logged-in users.
        binding.clExchangeNow.visibility = View.GONE
        if (viewModel.isLogin()) {
            viewModel.getGoldExchangeVipInfo()
        }
    }
    private fun initListener() {
        with(binding) {
            // Only one branch's views get click handlers, chosen by isShowH5 when this runs;
            // changing isShowH5 later does not rewire them.
            if (isShowH5) {
                tvCancel.click {
                    finish()
                }
                tvRetry.click {
                    viewModel.getVipConfigList(2)
                }
                tvLoginCancel.click {
                    finish()
                }
                tvLoginRetry.click {
                    viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                        OneKeyLoginCallback {

                        override fun onSuccess() {
                            viewModel.refreshUserInfo()
                        }

                        override fun onFail() {

                        }

                    })
                }
            } else {
                llBack.click {
                    finish()
                }
                tvOrderHistory.click {
                    setPayBack(false)
                    // If no order history link is configured, nothing opens, but the event below
                    // is still logged.
                    VipConfig.vipOrderHistory?.value?.let {
                        WebViewActivity.open(this@VipWebViewActivity, it)
                    }
                    AnalyticsEvents.vipNativeEvent(21, 0)
                }
                imgCopy.click {
                    // Copies the user name and id to the clipboard
                    ClipboardUtils.copyText("UserName:${binding.tvUserName.text} UserId:${UserStorage.getCurrentUser().uid}")
                    this@VipWebViewActivity.toastCenter(getString(R.string.share_copy))
                }
                tvUserName.click {
                    // When already logged in, the tap does nothing.
                    if (!viewModel.isLogin()) {
                        viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                            OneKeyLoginCallback {

                            override fun onSuccess() {
                                viewModel.refreshUserInfo()
                            }

                            override fun onFail() {

                            }
                        })
                    }
                }
                playNow.click {
                    // The bubble is hidden on every tap, even when the channel error dialog then
                    // stops the purchase.
                    if (AFUtils.isPakistan(this@VipWebViewActivity)) {
                        binding.pakistanBubble.visibility = View.GONE
                    }
                    // Premium users log event 3, others event 4, with the same film and jump
                    // details.
                    if (VipHelper.getInstance().isVipPremium()) {
                        AnalyticsEvents.vipNativeEvent(
                            3,
                            viewModel.getInputJumpType(),
                            viewModel.getFilmNameStr(),
                            movieId = viewModel.getMovieId()
                        )
                    } else {
                        AnalyticsEvents.vipNativeEvent(
                            4,
                            viewModel.getInputJumpType(),
                            viewModel.getFilmNameStr(),
                            movieId = viewModel.getMovieId()
                        )
                    }
                    // The payment dialog or login is reached only when vipPaymentChannelAbort is
                    // true; otherwise the channel error dialog is shown and the tap ends here,
                    // after the event above has been logged.
                    if (!VipConfig.vipPaymentChannelAbort) {
                        VipPurchaseChannelErrorTipDialogFragment.newInstance().show(this@VipWebViewActivity.supportFragmentManager, "VipPurchaseChannelError")
                        return@click
                    }
                    if (viewModel.isLogin()) {
                        vipPaymentDialogShow()
                    } else {
                        // A successful login only refreshes user info; it does not open the
                        // payment dialog, so the user must tap again.
                        viewModel.oneKeyLogin(this@VipWebViewActivity, object :
                            OneKeyLoginCallback {

                            override fun onSuccess() {
                                viewModel.refreshUserInfo()
                            }

                            override fun onFail() {

                            }

                        })
                    }
                }
            }
        }
    }
}
