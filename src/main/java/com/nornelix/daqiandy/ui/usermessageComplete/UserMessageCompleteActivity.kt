/*
 * Shares UserMessageViewModel with the profile editor but never sends an avatar. Name suggestions
 * appear as a selectable list instead of overwriting the field. Gender comes from a listener on
 * this screen's own sheet rather than the bus, and is kept in the gender field that Save reads.
 * When the view model posts done, the extras set by open decide whether a login_success event goes
 * out before the screen finishes.
 */
package com.nornelix.daqiandy.ui.usermessageComplete

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.UserStorage
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.NameCommendAdapter
import com.nornelix.daqiandy.databinding.ActivityUserMessageCompleteBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.usermessage.UserMessageViewModel
import com.nornelix.daqiandy.ui.usermessageComplete.frg.UserMessageCompleteGenderSelectBottomFragment

/**
 * First-time profile after login (user not initialised): a nickname (or one the server suggests)
 * and a gender, saved or skipped. Opened from login, it then tells the login listeners.
 */
class UserMessageCompleteActivity : BaseMvvmActivity<ActivityUserMessageCompleteBinding, UserMessageViewModel>() {

    companion object {
        private const val EXTRA_FROM_LOGIN = "from_login"
        /**
         * Read back with a default of 1, matching open's default for a null code, so a missing
         * code posts 1 either way.
         */
        private const val EXTRA_REQUEST_CODE = "request_code"

        /**
         * Starts without the login extras, so a done result just finishes and posts no login
         * event.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserMessageCompleteActivity::class.java))
        }

        fun open(context: Context, requestCode: Int?) {
            val intent = Intent(context, UserMessageCompleteActivity::class.java)
            intent.putExtra(EXTRA_FROM_LOGIN, true)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode ?: 1)
            context.startActivity(intent)
        }
    }

    override val viewModel: UserMessageViewModel by viewModels()

    private val nameAdapter = NameCommendAdapter()

    // 1 man, 2 women, 0 other (GenderSelectBottomFragment's codes).
    private var gender = 0

    override fun initView() {
        binding.rlvNames.layoutManager = LinearLayoutManager(this)
        binding.rlvNames.adapter = nameAdapter
        UserStorage.getUser()?.let {
            binding.etNickname.setText(it.nickname)
            // Only the code is loaded; the gender label isn't set here. Save sends this stored
            // code unless the user picks another.
            gender = it.gender
        }
    }

    override fun initData() {
        viewModel.nameCommendLiveData.observe(this) { names ->
            nameAdapter.selectedPosition = null
            nameAdapter.setList(names)
            // The list stays hidden until the first suggestions arrive, and nothing here hides it
            // again.
            binding.rlvNames.visibility = View.VISIBLE
        }
        viewModel.doneLiveData.observe(this) {
            // Only a launch through open() posts login_success, carrying its request code (1 if
            // none was given).
            if (intent.getBooleanExtra(EXTRA_FROM_LOGIN, false)) {
                LiveDataBus.getInstance().with("login_success", Int::class.java)
                    .postValue(intent.getIntExtra(EXTRA_REQUEST_CODE, 1))
            }
            finish()
        }
    }

    override fun initListener() {
        nameAdapter.itemClick { _, _, position ->
            nameAdapter.selectedPosition = position
            // The whole list is redrawn so the previously selected row loses its highlight too.
            // The chosen name then fills the field, where it can still be edited before Save.
            nameAdapter.notifyDataSetChanged()
            binding.etNickname.setText(nameAdapter.data[position])
        }
        binding.tvGender.onViewClick {
            val sheet = UserMessageCompleteGenderSelectBottomFragment.newInstance()
            sheet.setGenderSelectListener(object : UserMessageCompleteGenderSelectBottomFragment.GenderSelectListener {
                override fun onMan() = selectGender(1, R.string.user_message_gender_man)
                override fun onWomen() = selectGender(2, R.string.user_message_gender_women)
                override fun onOther() = selectGender(0, R.string.user_message_gender_other)
            })
            sheet.show(supportFragmentManager, "UserMessageCompleteGenderSelectBottomFragment")
        }
        binding.tvSave.onViewClick {
            val nickname = binding.etNickname.text.toString().trim()
            if (nickname.isEmpty()) {
                toast(R.string.user_message_nickname_empty)
            } else {
                // The avatar argument is null, so this screen never uploads a picture.
                viewModel.saveProfile(nickname, gender, null)
            }
        }
        // Skip doesn't check the nickname. A Success from skipProfile marks the user as
        // initialised and finishes through doneLiveData.
        binding.tvSkip.onViewClick { viewModel.skipProfile() }
    }

    private fun selectGender(value: Int, name: Int) {
        gender = value
        binding.tvGender.setText(name)
    }
}
