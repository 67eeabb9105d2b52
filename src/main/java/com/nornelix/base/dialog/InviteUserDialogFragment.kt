/*
 * Shows an invite dialog whose title comes from a UserInviteBean passed in through the fragment
 * arguments, with the amount colored and, in most cases, the inviter name styled too. newInstance
 * serializes the bean under "param1", onCreate reads it back, and initData builds the title and
 * wires the two buttons. Cancel notifies the listener. Join first posts a UserInviteClickEvent on
 * the LiveEventBus key "user_invite_dialog_click_event" and then notifies the listener. Both
 * buttons end by passing this fragment to DialogDismisser.dismissDialog.
 */
package com.nornelix.base.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.nornelix.base.bean.UserInviteBean
import com.nornelix.base.databinding.FragmentInviteUserDialogBinding
import com.nornelix.base.event.UserInviteClickEvent
import com.nornelix.base.ext.onClick
import com.nornelix.base.view.BaseDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import app.textspan.DialogDismisser

class InviteUserDialogFragment : BaseDialogFragment<FragmentInviteUserDialogBinding>() {
    private var tag: String? = null
    var listener: InviteDialogListener? = null
    /**
     * Null until onCreate restores it. While it is null, the nullable toString calls in initData
     * produce the text "null".
     */
    private var bean: UserInviteBean? = null


    override fun initData() {
        // Type 10 puts the amount in place of "%s"; any other message is formatted with name and amount
        if (bean?.type == 10){
            val amount = bean?.amountWithSymbol.toString()
            val msg = bean?.msg
            // The index is taken before the replacement, so it marks where the amount starts. For
            // msg "You got %s!" and amount "$5", index is 8, the text becomes "You got $5!" and
            // characters 8 to 10 are highlighted. Only the first placeholder's position gets the
            // span, even though replace fills every "%s".
            val index = msg?.indexOf("%s") ?: 0
            val args = msg?.replace("%s",amount)
            val span = SpannableString(args).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE291")), index, index + amount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTitle.text = span
            binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        }else{
            val amount = bean?.amountWithSymbol.toString()
            val name = bean?.name.toString()
            // The name fills the first placeholder and the amount the second. For "%s sent you %s"
            // with "Ann" and "$5", the result is "Ann sent you $5", nameStart is 0 and amountStart
            // is 13. indexOf styles only the first occurrence of each.
            val format = String.format(bean?.msg.orEmpty(), name, amount)
            val nameStart = format.indexOf(name)
            val amountStart = format.indexOf(amount)
            val span = SpannableString(format).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFFF")), nameStart, nameStart + name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(StyleSpan(Typeface.BOLD), nameStart, nameStart + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE291")), amountStart, amountStart + amount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTitle.text = span
            binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.tvCancel.onClick {
            listener?.cancel()
            DialogDismisser.dismissDialog(this)
        }
        binding.tvJoin.onClick {
            LiveEventBus.get<UserInviteClickEvent>("user_invite_dialog_click_event").post(UserInviteClickEvent())
            listener?.show()
            DialogDismisser.dismissDialog(this)
        }
    }


    fun setOnClickListener(listener: InviteDialogListener) {
        this.listener = listener
    }

    interface InviteDialogListener {
        fun show()
        fun cancel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed overload checks the class. Older versions use the
                // untyped call with a cast.
                it.getSerializable("param1", UserInviteBean::class.java)
            }else{
                @Suppress("DEPRECATION")
                it.getSerializable("param1") as UserInviteBean?
            }
        }
    }


    companion object{
        @JvmStatic
        fun newInstance(bean: UserInviteBean) =
            InviteUserDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param1", bean)
                }
            }
    }


}
