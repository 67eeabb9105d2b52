package com.nornelix.daqiandy.ui.sportlive.frg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.bean.SportComment
import com.nornelix.daqiandy.databinding.AdapterSportLiveBulletChatItemBinding

/**
 * The live room's chat tab: the room's comments (fetched pages and what the room's IM announces,
 * let out one by one), and the user's own as soon as they are saved.
 */
class SportLiveBulletChatFragment : Fragment() {

    /**
     * Activity-scoped, so the comment queue and the toasts are shared with the rest of the live
     * room.
     */
    private val viewModel: SportLiveBulletChatViewModel by activityViewModels()

    /**
     * The adapter's only data. Only show adds to it, always at the end.
     */
    private val messages = mutableListOf<SportComment>()

    private val adapter = ChatAdapter()

    private lateinit var list: RecyclerView

    /**
     * Bound to the main looper, so drip runs on the UI thread, where the adapter and list may be
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Lets one queued comment into the list every [DRIP_MS]. */
    private val drip = object : Runnable {
        override fun run() {
            viewModel.pollComment()?.let { show(it) }
            // Reposts itself whether or not a comment was waiting, so it keeps ticking until
            // removeCallbacks stops it.
            handler.postDelayed(this, DRIP_MS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        // stackFromEnd keeps a short chat pinned to the bottom, where new lines appear.
        list.layoutManager = LinearLayoutManager(inflater.context).apply { stackFromEnd = true }
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.newComment.observe(viewLifecycleOwner) { show(it) }
        viewModel.toastStr.observe(viewLifecycleOwner) { toast(it) }
        viewModel.toastCenterStr.observe(viewLifecycleOwner) { toast(it) }
        viewModel.refreshSilence()
        viewModel.loadComments(viewModel.userId)
        // Starts the drip loop after the observers and loads are set up. It goes on until
        // onDestroyView.
        handler.post(drip)
    }

    override fun onDestroyView() {
        // Without this, the reposting Runnable would keep running after the view is gone and would
        // call show on a detached list.
        handler.removeCallbacks(drip)
        super.onDestroyView()
    }

    private fun show(comment: SportComment) {
        messages.add(comment)
        // The new item's position is the last index. For example, the third comment is inserted at
        // position 2, and the list then scrolls there.
        adapter.notifyItemInserted(messages.size - 1)
        list.scrollToPosition(messages.size - 1)
    }

    private inner class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = AdapterSportLiveBulletChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val comment = messages[position]
            // A null nickname or content prints as empty. For example, a null nickname with
            // content "hi" shows ": hi".
            AdapterSportLiveBulletChatItemBinding.bind(holder.itemView).textView.text = "${comment.nickname ?: ""}: ${comment.content ?: ""}"
        }
    }

    companion object {
        /**
         * Sets the drip pace: at most one queued comment every 300 ms, about three per second.
         */
        private const val DRIP_MS = 300L
    }
}
