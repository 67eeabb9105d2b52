/*
 * Builds its screen as a bare RecyclerView with no layout file and fills it from
 * BottomPhoneLoginViewModel's country list. The tapped entry goes back over LiveEventBus rather
 * than as an activity result.
 */
package com.nornelix.daqiandy.ui.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.daqiandy.adapter.SelectCountryAdapter
import com.nornelix.daqiandy.event.SelectCountryEvent
import com.nornelix.daqiandy.ui.login.frg.BottomPhoneLoginViewModel

/**
 * The country-code list of the phone login: picking a country posts it on "select_country"
 * (BottomPhoneLoginFragment updates its code) and closes.
 */
class SelectCountryActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it is a separate instance from the login sheet's and serves only
     * to fetch the codes.
     */
    private val viewModel: BottomPhoneLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = SelectCountryAdapter(mutableListOf())
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        adapter.setOnItemClickListener { _, _, position ->
            LiveEventBus.get<Any>("select_country").post(SelectCountryEvent(adapter.data[position]))
            finish()
        }
        // Observed before the request, so the first posted list reaches the adapter.
        viewModel.countryLiveData.observe(this) { adapter.setList(it) }
        viewModel.getCountryCode()
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, SelectCountryActivity::class.java))
        }
    }
}
