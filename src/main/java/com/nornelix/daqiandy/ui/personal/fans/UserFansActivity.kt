/*
 * Lists either the users someone follows or that user's fans, chosen by the "type" and "uid"
 * extras that [open] puts on the intent. initView sets the title and the list. initData observes
 * the view model's users before asking it to load, and each posted list replaces the adapter's
 * rows. Tapping a row opens that user's personal page.
 */
package com.nornelix.daqiandy.ui.personal.fans

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FansBean
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity

/** The users a user follows ([TYPE_FOLLOWING], `followedList`) or their fans (`fansList`); a row opens that user's page. */
class UserFansActivity : BaseMvvmActivity<ActivityMineListBinding, UserFansViewModel>() {

    companion object {
        const val TYPE_FOLLOWING = 0
        const val TYPE_FANS = 1

        /**
         * Any type other than TYPE_FOLLOWING is treated as the fans list, both for the title and
         * for the request.
         */
        fun open(context: Context, type: Int, uid: Long) {
            context.startActivity(Intent(context, UserFansActivity::class.java).putExtra("type", type).putExtra("uid", uid))
        }
    }

    private class FansAdapter : BaseQuickAdapter<FansBean, BaseViewHolder>(R.layout.rlv_user_fans_item, mutableListOf()) {
        override fun convert(holder: BaseViewHolder, item: FansBean) {
            holder.getView<ImageView>(R.id.img_avatar).loadCircleImageNet(context, item.avatar, R.drawable.mine_avatar_placeholder)
            holder.setText(R.id.tv_nickname, item.nickname)
        }
    }

    override val viewModel: UserFansViewModel by viewModels()
    private val adapter = FansAdapter()

    override fun initView() {
        val type = intent.getIntExtra("type", TYPE_FOLLOWING)
        binding.tvListTitle.setText(if (type == TYPE_FOLLOWING) R.string.fans_list_following else R.string.fans_list_fans)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = adapter
        // A row whose uid is null or not a number does nothing when tapped.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).uid?.toLongOrNull()?.let { PersonalHomePageActivity.open(this, 0, it) }
        }
    }

    override fun initData() {
        viewModel.users.observe(this) { adapter.setList(it) }
        // A missing uid extra becomes 0.
        viewModel.load(intent.getIntExtra("type", TYPE_FOLLOWING), intent.getLongExtra("uid", 0L))
    }
}
