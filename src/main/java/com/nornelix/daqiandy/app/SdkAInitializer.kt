package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.config.AppConfig
import android.content.Context
import androidx.startup.Initializer
import app.analytics.AnalyticsEvents
import com.aliyun.aio.aio_env.AlivcEnv
import com.aliyun.common.AlivcBase

/**
 * 应用启动时执行的sdk初始化(需要放Application启动加载的sdk)
 */
class SdkAInitializer : Initializer<Unit> {
    var name: String = "SdkAInitializer"
    override fun create(context: Context) {
        initSdk(context)

    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList() // 没有依赖
    }

    fun initSdk(context: Context) {
        //阿里云SDK设置为海外(SEA)环境
        AlivcBase.getEnvironmentManager().setGlobalEnvironment(AlivcEnv.GlobalEnv.ENV_SEA)
        // Ad setup, the device signature report and traffic-source logging run only when
        // AppConfig.isEnabled. The Aliyun environment above is set on every start either way.
        if (AppConfig.isEnabled) {
            AppConfig.initAds()
            ReportHelper.instance.reportDeviceSignatures()
            AnalyticsEvents.logTrafficSource()
        }

    }
}
