package com.nornelix.daqiandy.ui.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.User
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.VipHelpAdapter
import com.nornelix.daqiandy.adapter.VipHelpAdapterListener
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipHelpBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.event.VipPurchaseEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.utils.AFUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import permissions.dispatcher.RuntimePermissions
import app.storage.UserStorage

@RuntimePermissions
class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {
    /**
     * 支付成功
     */
    fun paySuccess(type: Int) {
        // Type 0 only posts a "vip_purchase" bus event and sets no result. Any other type returns
        // RESULT_OK with the entry type, quality position and download flag so the caller can
        // resume. Both paths close the page.
        if (type == 0) {
            LiveEventBus.get<Any>("vip_purchase").post(VipPurchaseEvent(1))
        } else {
            val intent = Intent()
            intent.putExtra("purchase_type", "purchase_type_success")
            intent.putExtra("type_input", viewModel.getInputJumpType())
            intent.putExtra("type_quality_position", viewModel.getQualityPosition())
            intent.putExtra("type_is_down_movie", viewModel.isDownloadOnlyMovie())
            setResult(Activity.RESULT_OK, intent)
        }
        LogUtils.debug("vip_pucharse===paySuccess==type===$type")
        finish()
    }

    /**
     * 根据状态切换支付页和错误页
     */
    private fun setViewState(isSuccess: Boolean) {
        if (isSuccess) {
            binding.llError.visibility = View.GONE
            binding.llPayPage.visibility = View.VISIBLE
        } else {
            // The analytics event fires every time the error page is shown, so repeated failures
            // are each recorded.
            AnalyticsEvents.vipPurchaseEvent(
                viewModel.getInputJumpType(),
                viewModel.getFilmNameStr(),
                viewModel.getMovieId()
            )
            binding.llError.visibility = View.VISIBLE
            binding.llPayPage.visibility = View.GONE
        }
        LogUtils.debug("vip setViewState===" + isSuccess + "==" + (binding.llError.visibility == View.VISIBLE))
    }


    /**
     * 展示 VIP 的头部信息
     */
    private fun showVipHeadView() {
        if (viewModel.isLogin()) {
            //如果用户已经登录了
            val user: User = UserStorage.getUser()
            binding.imgHeadLogout.loadCircleImageNet(this, user.userImg ?: "", R.drawable.ic_vip_head)
            binding.tvUserName.text = user.nickname
            if (VipHelper.getInstance().isMember()) {
                //判断用户是否为会员
                binding.tvUserName.setTextColor(getCompatColor(R.color.color_FFF4A9))
                binding.imgVipPremium.visibility = View.VISIBLE
            } else {
                // The colour is reset for non-members so it does not keep the member colour from
                // an earlier call.
                binding.tvUserName.setTextColor(getCompatColor(R.color.white))
                binding.imgVipPremium.visibility = View.GONE
            }
            binding.imgCopy.visibility = View.VISIBLE
        } else {
            //如果用户没有登录
            binding.imgCopy.visibility = View.GONE
            binding.imgVipPremium.visibility = View.GONE
        }
    }


    /**
     *  展示 VIP 的帮助信息
     */
    private fun showVipHelpView() {
        //帮助小助手
        val helpAdapter = VipHelpAdapter(mutableListOf())
        helpAdapter.setMVipHelpAdapterListener(object : VipHelpAdapterListener {
            override fun clickToTvIntroduce() { //点击查看帮助说明
                setPayBack(false)
                // If no introduce path is configured, nothing opens.
                AppConfig.getIntroduceTvPath()?.let {
                    LogUtils.info("openBrowser===" + it.value)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.value)))
                }
            }

        })
        binding.rlvHelper.apply {
            layoutManager = LinearLayoutManager(this@VipWebViewActivity)
            adapter = helpAdapter
            // With no item animator, toggling expand with notifyItemChanged redraws the row in
            // place instead of cross-fading it.
            itemAnimator = null
        }
        //添加信息
        val dataList = mutableListOf<VipHelpBean>()

        // The content string has a placeholder. Pakistan fills it with an extra tip, and everyone
        // else gets an empty string.
        val tip1Content = if (AFUtils.isPakistan(DqApplication.getInstance())) {//判断是否为巴基斯坦
            val tip = getString(R.string.pakistan_vip_tip)
            getString(R.string.vip_help_tip1_content, tip)
        } else {
            getString(R.string.vip_help_tip1_content, "")
        }
        dataList.add(VipHelpBean(getString(R.string.vip_help_tip1_title), tip1Content))

        val tip2Content = if (AFUtils.isPakistan(DqApplication.getInstance())) {//判断是否为巴基斯坦
            getString(R.string.pakistan_vip_help_tip2_content)
        } else {
            getString(R.string.vip_help_tip2_content)
        }
        dataList.add(VipHelpBean(getString(R.string.vip_help_tip2_title), tip2Content))

        dataList.add(VipHelpBean(getString(R.string.vip_help_tip3_title),
                getString(R.string.vip_help_tip3_content)))

        //非巴基斯坦且非 Fox 版本时显示第四条
        if (!AFUtils.isPakistan(DqApplication.getInstance()) && !AFUtils.isFoxVersion(DqApplication.getInstance())) {
            dataList.add(VipHelpBean(getString(R.string.vip_help_tip4_title, getString(R.string.app_name)),
                    getString(R.string.vip_help_tip4_content, getString(R.string.app_name), getString(R.string.vip_help_tip4_content_tip))))
        }

        helpAdapter.setList(dataList)
        //设置 item 的点击事件，展开或收起选项
        helpAdapter.itemClick { adapter, view, position ->
            val item = adapter.data[position] as VipHelpBean
            // Expansion state lives on the bean itself, so only the clicked row is rebound.
            item.isExpand = !item.isExpand
            helpAdapter.notifyItemChanged(position)
        }
    }


    /**
     * 请求用户订单信息影藏显示小红点
     */

    private fun showVipMessage() {
        // When logged out these views are left untouched.
        if (viewModel.isLogin()) {
            //请求接口 如果有数据展示红点
            binding.imgMessage.visibility = View.VISIBLE
            binding.tvOrderHistory.visibility = View.VISIBLE
            // INVISIBLE keeps the dot's layout space while it stays hidden until the count request
            // reports back.
            binding.tvRed.visibility = View.INVISIBLE
            viewModel.getVipMessageNotifyCount()
        }
    }
}
