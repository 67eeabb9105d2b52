package com.nornelix.daqiandy.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.PushBean

/**
 * The launcher: shows the app name, keeps a tapped notification's data (its extras) as the push
 * payload for the main screen to route, and goes on to the main screen (named like LanguageUtil
 * names it), which closes this screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val extras = intent.extras
        val category = extras?.getString("redirectCategory")
        if (category != null) {
            DqApplication.setPushBean(
                PushBean(
                    id = extras.getString("id"),
                    redirectCategory = category,
                    linkTargetId = extras.getString("linkTargetId"),
                    androidLink = extras.getString("androidLink"),
                    extParamStr = extras.getString("extParamStr"),
                )
            )
        }
        startActivity(Intent().setClassName(this, "com.nornelix.daqiandy.ui.main.MainActivity"))
    }
}
