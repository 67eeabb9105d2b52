/*
 * Sets up the login screen and routes its three taps: the phone sheet behind a permission check,
 * the e-mail sheet directly, and the terms page behind a permission check. Both sheets get the
 * request code read from the launching intent. A "login_success" post on LiveDataBus closes the
 * screen whatever value it carries. The rationale, denial and result methods serve the permission
 * dispatcher: onRequestPermissionsResult hands the grant result to it, so either the checked click
 * runs or the denial toast shows.
 */
package com.nornelix.daqiandy.ui.login

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.storage.RouteConstants
import com.alibaba.android.arouter.facade.annotation.Route
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendCodeFragment
import com.nornelix.daqiandy.ui.login.frg.BottomPhoneLoginFragment
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest

/**
 * The login screen opened by LoginModelModel.oneKeyLogin: the phone and e-mail code sheets, and
 * the terms of service. The caller's request code goes to the sheets, which broadcast it with
 * "login_success"; this screen then closes.
 */
@Route(path = RouteConstants.loginActivityPath)
class LoginActivity : AppCompatActivity() {

    private var requestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // If the intent has no request code, it is 0 and the sheets get 0.
        requestCode = intent.getIntExtra("requestCode", 0)
        requireViewById<View>(R.id.btn_phone_login).setOnClickListener { clickLoginWithPermissionCheck() }
        requireViewById<View>(R.id.btn_email_login).setOnClickListener {
            BottomEmailSendCodeFragment.newInstance(requestCode).show(supportFragmentManager, "BottomEmailSendCodeFragment")
        }
        requireViewById<View>(R.id.tv_login_protocol).setOnClickListener { clickProtocolWithPermissionCheck() }
        // Observed with this activity as the owner, so it only fires while the screen is started;
        // any posted Int closes it.
        LiveDataBus.getInstance().with("login_success", Int::class.java).observe(this) { finish() }
    }

    fun clickLogin() {
        BottomPhoneLoginFragment.newInstance(requestCode).show(supportFragmentManager, "BottomPhoneLoginFragment")
    }

    fun clickProtocol() {
        // With no agreement in AppConfig, the tap does nothing.
        AppConfig.agreement?.let { WebViewActivity.open(this, it.value, getString(R.string.web_title_service_regalations)) }
    }

    fun showRationalePermission(request: PermissionRequest) {
        // The dialog's two callbacks either cancel the pending request or let it go on to the
        // system prompt.
        CommonDialogFragment.newInstance().show(supportFragmentManager, getString(R.string.permission_show),
            { request.cancel() }, { request.proceed() })
    }

    fun onPermissionDenied() = toast(R.string.permission_denied)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the code and grants to the dispatcher's two-argument handler, which either runs
        // the checked action or takes the denial path.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
