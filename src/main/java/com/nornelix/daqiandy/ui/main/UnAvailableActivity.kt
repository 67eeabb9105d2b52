package com.nornelix.daqiandy.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nornelix.daqiandy.R

/**
 * Shown when the app is not available in the user's region (the restricted-area flag is set).
 * It offers nothing else: back leaves it.
 */
class UnAvailableActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UnAvailableActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_un_available)
    }
}
