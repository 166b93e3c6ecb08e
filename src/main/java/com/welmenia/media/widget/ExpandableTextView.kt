/*
 * A comment text view that shows content collapsed to collapseLength characters, followed by a
 * tappable expand string. bind sets the comment id used as key. setContent and setExpandString
 * each redraw through show. Tapping the link adds the key to a set shared by all instances, so a
 * recycled row bound to the same comment shows it expanded.
 */
package com.welmenia.media.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.welmenia.media.style.model.CommentList

/**
 * Text cut to [collapseLength] characters with an expand link after it; a tap on the link shows it
 * whole. Which comments are open is kept across rebinds of recycled rows.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    companion object {
        /**
         * Shared by every instance and never cleared here, so expanded state outlives any single
         * view.
         */
        private val expandedKeys = mutableSetOf<String>()
    }

    var collapseLength = 80
    /**
     * With a null key, a tap expands this display but nothing is remembered.
     */
    private var key: String? = null
    private var content: CharSequence = ""
    private var expandString: CharSequence = ""

    /**
     * Does not redraw, so call it before setContent for show to see the right key.
     */
    fun bind(item: CommentList) {
        key = item.commentId
    }

    fun setContent(text: CharSequence?) {
        content = text ?: ""
        show()
    }

    fun setExpandString(text: CharSequence) {
        expandString = text
        show()
    }

    /**
     * Example: with collapseLength 80, a 100-character text is collapsed until its key is in the
     * set, while an 80-character text is always shown whole.
     */
    val isExpanded: Boolean get() = content.length <= collapseLength || key in expandedKeys

    private fun show() {
        if (isExpanded) {
            text = content
            return
        }
        // Safe to cut at collapseLength because this branch only runs when the content is longer
        // than that. The result is the first 80 characters, "… ", then the link.
        text = SpannableStringBuilder(content.subSequence(0, collapseLength)).append("… ").apply {
            // start marks where expandString begins, so only that part is clickable.
            val start = length
            append(expandString)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    key?.let { expandedKeys += it }
                    text = content
                }
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
