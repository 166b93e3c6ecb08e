/*
 * Opens a one-line reply box pinned to the bottom of the screen. reply builds the dialog, shows
 * the quote as the hint, and wires the send button. Sending posts the trimmed text through
 * DefaultApi on the app-wide scope. The stored reply goes to the ReplyCallback, and then the
 * dialog is dismissed. current tracks the open dialog and is cleared on dismissal.
 */
package com.welmenia.media.style.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultApi
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.CommentList
import kotlinx.coroutines.launch

/**
 * A fun interface, so callers can pass a lambda as well as a class such as CommentReplyCallback.
 */
fun interface ReplyCallback {
    /** The reply as the server keeps it. */
    fun onReplied(comment: CommentList)
}

/**
 * 底部输入框: the text is sent as a reply to the content, quoting [quote]; the server's answer goes
 * to the callback and the dialog closes.
 */
class BottomInputDialog private constructor(activity: Activity) : Dialog(activity) {

    /**
     * Left public so reply can set the hint and read the text.
     */
    val input = EditText(activity)
    val send = Button(activity).apply { setText(R.string.style_send) }

    init {
        setContentView(LinearLayout(activity).apply {
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        })
        // The window may be null before the dialog is attached, hence the safe call.
        window?.setGravity(Gravity.BOTTOM)
    }

    companion object {
        /** The dialog open now, if any. */
        var current: BottomInputDialog? = null
            private set

        fun reply(
            activity: Activity,
            contentId: String,
            quote: String?,
            type: Int,
            parentId: String?,
            replyUserId: String?,
            replyUserName: String?,
            callback: ReplyCallback,
        ) {
            val dialog = BottomInputDialog(activity)
            dialog.input.hint = quote
            dialog.send.setOnClickListener {
                val content = dialog.input.text.toString().trim()
                // Whitespace-only text sends nothing and leaves the dialog open.
                if (content.isEmpty()) return@setOnClickListener
                // appScope is not tied to the activity, so the request continues if the screen
                // goes away. CommentReplyCallback checks isFinishing for that reason.
                LazyInitializer.appScope.launch {
                    DefaultApi.service.replyComment(contentId, content, quote, type, parentId, replyUserId, replyUserName)
                        .data?.let { callback.onReplied(it) }
                    dialog.dismiss()
                }
            }
            // Registered before show, so any later dismissal clears current.
            dialog.setOnDismissListener { current = null }
            current = dialog
            dialog.show()
        }
    }
}
