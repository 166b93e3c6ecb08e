/*
 * Renders one comment row in a multi-type adapter: avatar, name, expandable text and time. A reply
 * button appears under the rules in the existing comment, and tapping it opens
 * BottomInputDialog.reply for contentId. The dialog receives a CommentReplyCallback that is given
 * the host activity and this provider. The row binding is rebuilt on every convert over the
 * recycled itemView, so no state carries between rows.
 */
package com.welmenia.media.style.ui.adapter.comment

import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem20Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.spannableViewClicked
import com.welmenia.media.style.extensions.spannableViewColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.UserSaved

/**
 * itemViewType and layoutId come from the caller, so one provider class can be registered under
 * different view types.
 */
class ApplyCommentProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    val contentId: String,
    private val publisherId: String? = null,
) : BaseItemProvider<CommentList>() {
    override fun convert(helper: BaseViewHolder, item: CommentList) {
        with(AppCommonItem20Binding.bind(helper.itemView)) {
            imageLoaderOf().loadImage(
                ivHead,
                item.userHeaderImage,
                R.mipmap.pic_login_avatar_def,
                R.mipmap.pic_login_avatar_def
            )
            commentName.text = item.userName
            atlasMessage.text = item.content
            atlasMessage.apply {
                bind(item)
                setContent(item.content)
                spannableViewColor()
                spannableViewClicked()
                setExpandString(R.string.read_more.toText())
            }
            tvCommentTime.text = formatTime(item.createTime)
            // Only the publisher sees the button, on the last comment, when it was written by someone else
            tvApplyQuestioning.isVisible =
                (getAdapter()?.data?.last()?.commentId == item.commentId && item.userId != UserSaved.userId && publisherId == UserSaved.userId)
            tvApplyQuestioning.setTextColor(SkinTheme.colorPrimary())
            tvApplyQuestioning.throttleClick {
                // If no activity can be found from the view's context, the tap does nothing.
                context.getActivity()?.let {
                    BottomInputDialog.reply(
                        it,
                        contentId,
                        item.content,
                        4,
                        null,
                        null,
                        null,
                        CommentReplyCallback(it, this@ApplyCommentProvider)
                    )
                }
            }
        }
    }
}
