/*
 * Builds the category screen in onCreate and loads it in one lifecycle coroutine. The category id
 * picks which repository call runs and which row type wraps the result: 1 for replies, 2 for
 * likes, 3 for message info. A successful load replaces the list and then marks the category read.
 * The empty view reflects the outcome either way.
 */
package com.nornelix.daqiandy.ui.message.reply

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import com.nornelix.base.ResState
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.MessageAdapter
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody
import com.nornelix.daqiandy.ui.message.MessageRepository
import kotlinx.coroutines.launch

/**
 * One message category (extras "categoryId", "title"): 1 replies, 2 likes, any other the app's
 * own messages; loaded from [MessageRepository] and shown with [MessageAdapter], then marked read.
 */
class MessageReplyActivity : AppCompatActivity() {

    private val repository by lazy { MessageRepository() }
    private val adapter = MessageAdapter(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_reply)
        // The extra is present only when the screen was opened from a notification; then the click
        // is reported with that id.
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        findViewById<TextView>(R.id.tv_message_title)!!.text = intent.getStringExtra("title")
        findViewById<View>(R.id.iv_message_back)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_message)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val empty = findViewById<TextView>(R.id.tv_message_empty)!!
        // Without the extra the id is 0, which falls into the else branch.
        val categoryId = intent.getLongExtra("categoryId", 0L)
        lifecycleScope.launch {
            val items = when (categoryId) {
                // A result that is not Success, or that has null data or rows, yields null items.
                1L -> (repository.getMessageReplyList(PageSizeBody(1)) as? ResState.Success)?.data?.rows
                    ?.map { MultipleMessageItem(1, reply = it) }
                2L -> (repository.getMessageLikeList(PageSizeBody(1)) as? ResState.Success)?.data?.rows
                    ?.map { MultipleMessageItem(2, reply = it) }
                else -> (repository.getMessageInfo(MessageInfoBody(categoryId)) as? ResState.Success)?.data?.rows
                    ?.map { MultipleMessageItem(3, messageInfo = it) }
            }
            // On failure nothing is shown and the category is not marked read. An empty but
            // successful list is still marked read.
            if (items != null) {
                adapter.setList(items)
                repository.readMessageInfo(ReadMessageBody(categoryId))
            }
            // Both failure (null) and an empty list show the empty text.
            empty.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
