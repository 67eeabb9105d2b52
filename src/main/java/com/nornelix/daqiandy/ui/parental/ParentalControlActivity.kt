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

    /** Ratings and their descriptions, youngest first; "L" is rating 0 (general audiences). */
    private val levels = listOf(
        0 to R.string.parental_detail_brazil_l, 10 to R.string.parental_detail_brazil_10,
        14 to R.string.parental_detail_brazil_14, 16 to R.string.parental_detail_brazil_16,
        18 to R.string.parental_detail_brazil_18,
    )

    private var selected = 18

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_control)
        selected = intent.getIntExtra(EXTRA_RATING, 18)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_levels)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LevelAdapter()
        findViewById<TextView>(R.id.tv_turn_on)!!.setOnClickListener { askPassword() }
        viewModel.toastStr.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.passwordChangeLiveData.observe(this) { if (it?.first == 1) finish() }
    }

    private fun askPassword() {
        val dialog = ParentalControlsPasswordDialog.newInstance(ParentalControlsPasswordDialog.MODE_SET, "", selected)
        dialog.listener = object : PasswordEntryListener {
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
            val (rating, description) = levels[position]
            val b = holder.binding
            b.tvLevel.text = if (rating == 0) "L" else rating.toString()
            b.tvTitle.text = getString(description)
            b.tvContent.text = getString(R.string.parental_controls_tip1, b.tvLevel.text)
            b.tvContentTip.visibility = if (rating == selected) View.VISIBLE else View.GONE
            b.ivSelected.visibility = if (rating == selected) View.VISIBLE else View.INVISIBLE
            b.viewLine.visibility = if (position == levels.size - 1) View.GONE else View.VISIBLE
            b.root.setOnClickListener {
                selected = rating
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
