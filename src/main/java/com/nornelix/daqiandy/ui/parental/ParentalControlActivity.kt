/*
 * Shows five rating levels in a list and lets the user tick one; the tick lives only in [selected]
 * until a password is set. Tapping "Turn on" opens the password dialog in set mode with the
 * current selection. Its onPasswordChanged callback hands the password and rating to
 * SettingViewModel.updatePrivacyPassword. The view model answers through two LiveData: each
 * toastStr message is shown as a toast, and a passwordChangeLiveData pair whose first value is 1
 * closes the screen.
 */
package com.nornelix.daqiandy.ui.parental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.AdapterParentalControlSettingItemBinding
import com.nornelix.daqiandy.ui.setting.ParentalControlsPasswordDialog
import com.nornelix.daqiandy.ui.setting.PasswordEntryListener
import com.nornelix.daqiandy.ui.setting.SettingViewModel

/**
 * Parental controls: the rating levels, the user's current one ticked; "Turn on" asks for a new
 * 4-digit password and saves it with the chosen rating (the privacy lock), then closes.
 */
class ParentalControlActivity : AppCompatActivity() {

    private val viewModel: SettingViewModel by viewModels()

    /** Ratings with their labels and descriptions, youngest first (the levels the parental detail sheet lists). */
    private val levels = listOf(
        Triple(0, R.string.parental_level1, R.string.parental_des1), Triple(7, R.string.parental_level2, R.string.parental_des2),
        Triple(13, R.string.parental_level3, R.string.parental_des3), Triple(16, R.string.parental_level4, R.string.parental_des4),
        Triple(18, R.string.parental_level5, R.string.parental_des5),
    )

    /**
     * The rating whose row is ticked. It must equal one of the five ratings in [levels] for any
     * row to show as chosen, so a value such as 12 ticks nothing.
     */
    private var selected = 18

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_control)
        // A missing extra falls back to 18, the last and oldest level.
        selected = intent.getIntExtra(EXTRA_RATING, 18)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_levels)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LevelAdapter()
        findViewById<TextView>(R.id.tv_turn_on)!!.setOnClickListener { askPassword() }
        viewModel.toastStr.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Any other first value, or a null pair, leaves the screen open.
        viewModel.passwordChangeLiveData.observe(this) { if (it?.first == 1) finish() }
    }

    private fun askPassword() {
        // The dialog receives the rating ticked at the moment of the tap, and the rating it
        // reports back is the one saved.
        val dialog = ParentalControlsPasswordDialog.newInstance(ParentalControlsPasswordDialog.MODE_SET, "", selected)
        dialog.listener = object : PasswordEntryListener {
            // Only a newly set password matters here; the entry and forget callbacks do nothing.
            override fun onPasswordEntered(password: String, rating: Int) {}

            override fun onPasswordChanged(password: String, rating: Int) {
                viewModel.updatePrivacyPassword(password, rating, 1)
            }

            override fun onForgetPassword() {}
        }
        dialog.show(supportFragmentManager, ParentalControlsPasswordDialog.TAG)
    }

    private inner class LevelAdapter : RecyclerView.Adapter<LevelAdapter.Holder>() {
        inner class Holder(val binding: AdapterParentalControlSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterParentalControlSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = levels.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (rating, label, description) = levels[position]
            val b = holder.binding
            // The label is set first because the tip below formats the label's displayed text into
            // parental_level_tip.
            b.tvLevel.setText(label)
            b.tvTitle.text = getString(description)
            b.tvContent.text = getString(R.string.parental_level_tip, b.tvLevel.text)
            b.tvContentTip.visibility = if (rating == selected) View.VISIBLE else View.GONE
            // INVISIBLE keeps the tick's space so rows line up; the divider is dropped only under
            // the last row.
            b.ivSelected.visibility = if (rating == selected) View.VISIBLE else View.INVISIBLE
            b.viewLine.visibility = if (position == levels.size - 1) View.GONE else View.VISIBLE
            b.root.setOnClickListener {
                selected = rating
                // Rebinding every row clears the tick from the previous choice, since the tip and
                // tick visibilities depend on [selected].
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val EXTRA_RATING = "rating"

        @JvmStatic
        fun start(context: Context, rating: Int) {
            context.startActivity(Intent(context, ParentalControlActivity::class.java).putExtra(EXTRA_RATING, rating))
        }
    }
}
