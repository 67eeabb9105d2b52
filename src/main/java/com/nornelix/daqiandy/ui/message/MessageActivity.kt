/*
 * Lists the message groups in one vertical list. initData subscribes to the view model's messages
 * and starts the first load, and each later load in onRestart replaces the whole list. A tap opens
 * MessageReplyActivity for that group with its id and display name.
 */
package com.nornelix.daqiandy.ui.message

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.MessageAdapter
import com.nornelix.daqiandy.databinding.ActivityMineListBinding
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity

/** The user's message groups, from Mine. */
class MessageActivity : BaseMvvmActivity<ActivityMineListBinding, MessageViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
    }

    override val viewModel: MessageViewModel by viewModels()

    /**
     * Starts empty; setList swaps in each loaded list.
     */
    private val messageAdapter = MessageAdapter(mutableListOf())

    override fun initView() {
        binding.tvListTitle.setText(R.string.mine_message_title)
        binding.rlvList.layoutManager = LinearLayoutManager(this)
        binding.rlvList.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { _, _, position ->
            val group = messageAdapter.data[position].bean ?: return@setOnItemClickListener
            startActivity(Intent(this, MessageReplyActivity::class.java)
                .putExtra("categoryId", group.id ?: 0L)
                .putExtra("title", group.displayName))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from a group: its messages are read now.
        viewModel.loadMessages()
    }

    override fun initData() {
        // Each posted list replaces the adapter's content.
        viewModel.messages.observe(this) { messageAdapter.setList(it) }
        viewModel.loadMessages()
    }
}
