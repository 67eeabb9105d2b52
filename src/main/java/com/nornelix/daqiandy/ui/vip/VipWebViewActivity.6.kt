package com.nornelix.daqiandy.ui.vip

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.VipPremiumAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipPremiumBean
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.utils.AFUtils
import app.textspan.setTargetTextColor

class VipWebViewActivity : BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>(){

    private fun showVipView(isLoginSuccess: Boolean){
        LogUtils.d("VipWebViewActivity", "展示原生界面-- showVipView")

        // The native and H5 containers are mutually exclusive; each path hides the other.
        binding.flWeb.visibility = View.GONE              //展示H5的地方
        binding.ctlVip.visibility = View.VISIBLE           //展示原生的地方

        // 初始化设置
        initVipVailTime()                       //初始化 vip 状态通用界面
        initGoldExchangeVip()                   //初始化金币兑换信息
        initVipPurchaseProduct()                //初始化下面的列表信息
        showVipHeadView()                      //展示头部
        showVipPermissionsView()                //展示权益
        showVipHelpView()                       //展示帮助
        showVipMessage()                       //展示消息

        viewModel.getVipConfigList(3)

        if (AFUtils.isBrazil(DqApplication.instance)){
            binding.llPremiumRedeemCode.visibility = View.GONE
        }

        //false 显示去支付 true 显示去续费
        if (VipHelper.getInstance().isVipPremium()){
            // Premium members get the renew label; everyone else gets the pay label.
            binding.playNow.text = getString(R.string.renew_now1)
        }else{
            binding.playNow.text = getString(R.string.pay_now1)
        }

        // 巴基斯坦
        if (AFUtils.isPakistan(this)){
            // Two calls colour different substrings of bubbleTip2: "299" green and "300" red.
            binding.bubbleTip2.setTargetTextColor(
                "299",
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.color_00b802)
            )
            binding.bubbleTip2.setTargetTextColor(
                "300",
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.color_e30000)
            )
            binding.pakistanBubble.visibility = View.VISIBLE
        }

    }

    private fun showWebView(){
        LogUtils.d("VipWebViewActivity", "展示h5界面-- showVipView")
        binding.flWeb.visibility = View.VISIBLE        //展示H5的地方
        binding.ctlVip.visibility = View.GONE          //展示原生的地方


        initWebView()       //初始化Web
        goToEvent()         //日志上报

        viewModel.initData()
    }

    /**
     * 显示权益
     */
    private fun showVipPermissionsView(){
        // The adapter starts empty; rows appear only once permissionLiveData emits.
        val vipPremiumAdapter = VipPremiumAdapter(mutableListOf())
        binding.rlvPremium.layoutManager = LinearLayoutManager(this)
        binding.rlvPremium.adapter = vipPremiumAdapter


        viewModel.getPermissionList(this)

        // Each emission rebuilds the whole list and setList replaces the adapter contents, so
        // repeated updates never stack duplicate rows.
        viewModel.permissionLiveData.observe(this){
            val data: MutableList<VipPremiumBean> = mutableListOf()
            // Only this first entry is flagged vip = true; the rest use false.
            data.add(
                VipPremiumBean(getString(R.string.free_movies_tv_shows),
                    vip = true,
                    showVipLogo = true
                )
            )
            data.add(
                VipPremiumBean(getString(R.string.remove_all_ads),
                    vip = false,
                    showVipLogo = true))
            data.add(
                VipPremiumBean(getString(R.string.advanced_viewing),
                vip = false,
                showVipLogo = true))
            data.add(
                VipPremiumBean(getString(R.string.exclusive_content),
                vip = false,
                showVipLogo = true))
            data.add(
                VipPremiumBean(getString(R.string.play_or_download_high_quality_videos),
                vip = false,
                showVipLogo = true))

            //巴基斯坦版和 Fox 版不显示 android tv 的权益
            if (!(AFUtils.isPakistan(DqApplication.instance) || AFUtils.isFoxVersion(DqApplication.instance))){
                // The Android TV entry is left out when either the Pakistan or the Fox check is
                // true.
                data.add(
                    VipPremiumBean(
                        getString(R.string.watch_on_android_tv),
                        vip = false,
                        showVipLogo = true
                    )
                )
            }
            // Entries from viewModel.perList always follow the fixed built-in ones and are read
            // when the observer fires, not when it is registered.
            data.addAll(viewModel.perList)
            vipPremiumAdapter.setList(data)
        }
    }

}
