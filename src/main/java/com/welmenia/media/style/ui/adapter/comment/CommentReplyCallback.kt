package com.welmenia.media.style.ui.adapter.comment

import android.app.Activity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.dialog.ReplyCallback

/**
 * A sent reply joins the end of the provider's comment list, unless its screen is gone.
 */
class CommentReplyCallback(
    private val activity: Activity,
    private val provider: BaseItemProvider<CommentList>,
) : ReplyCallback {

    override fun onReplied(comment: CommentList) {
        if (activity.isFinishing) return
        provider.getAdapter()?.addData(comment)
    }
}
