package com.nornelix.daqiandy.utils

import android.app.Activity
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import java.io.File

object AppUpdateUtil {

    fun update(context: Activity,downloadUrl:String) {
        val configuration = z.a_2().s(true).v(true)
            .p(-1).A(true)
            .z(false).t(false)
            .y(object : a0.c {
                override fun done(apk: File) {
                    LogUtils.log("done")
                }

                override fun start() {

                }

                override fun downloading(max: Int, progress: Int) {

                }

                override fun error(e: Exception) {
                    LogUtils.log("error===${e.message}")
                }

                override fun cancel() {
                    LogUtils.log("cancel")
                }

            })
        // The file is saved as "daqiandy.apk". The callbacks above only log, so nothing reacts to
        // the outcome in the UI.
        b0.a_2.p(context)
            .x("daqiandy.apk")
            .z(downloadUrl)
            .F(R.mipmap.img)
            .C(configuration)
            .e()
        // The toast is shown as soon as the download starts, not when it finishes.
        context.toast(context.getString(R.string.update_tip))
    }
}
