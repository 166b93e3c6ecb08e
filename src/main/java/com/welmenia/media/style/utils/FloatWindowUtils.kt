/*
 * Shows a floating desktop window holding a scrolling list of text lines, reached through one
 * shared instance. initTrackerFloatWindow inflates the layout, binds its RecyclerView to the
 * adapter, resets the list and builds the window under the tracker tag. showTrackerFloatWindow
 * then appends one line at a time and scrolls to it, so it relies on init having run to have a
 * view to scroll.
 */
package com.welmenia.media.style.utils

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.FloatTrackerLayoutBinding
import com.welmenia.media.style.databinding.ItemFloatTrackerBinding
import com.yhao.floatwindow.FloatWindow

class FloatWindowUtils {

    companion object {

        @Volatile
        private var instance: FloatWindowUtils? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked read see a fully built
         * instance, and the second check inside synchronized stops two threads from each creating
         * one.
         */
        @JvmStatic
        fun getInstance(): FloatWindowUtils =
            instance ?: synchronized(this) {
                instance ?: FloatWindowUtils().also { instance = it }
            }

        private const val TAG_TRACKER = "tracker"
    }

    internal class TrackerFloatWindowAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_float_tracker) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val itemBinding = ItemFloatTrackerBinding.bind(holder.itemView)
            itemBinding.tvContent.text = item
        }
    }

    /**
     * Set by initTrackerFloatWindow and null before it, in which case showTrackerFloatWindow still
     * appends but skips the scroll.
     */
    private var mTrackerRecyclerView: RecyclerView? = null

    private val mTrackerAdapter: TrackerFloatWindowAdapter by lazy {
        TrackerFloatWindowAdapter()
    }


    /**
     * 初始化跟踪悬浮窗
     *
     */
    fun initTrackerFloatWindow(applicationContext: Context) {
        FloatWindow.with(applicationContext)
            .setDesktopShow(true)
            .setX(dp2px(16f).toInt())
            .setY(dp2px(50f).toInt())
            .setHeight(0, 0.4f)
            .setWidth(0, 0.6f)
            .setMoveType(3)
            .also {
                val view = applicationContext.layoutInflater(R.layout.float_tracker_layout)
                val viewBinding = FloatTrackerLayoutBinding.bind(view)
                mTrackerRecyclerView = viewBinding.recyclerView
                viewBinding.recyclerView.adapter = mTrackerAdapter
                mTrackerAdapter.setList(emptyList())
                it.setView(view)
                it.setTag(TAG_TRACKER)
                it.build()
            }
    }

    fun showTrackerFloatWindow(content: String) {
        mTrackerAdapter.data.add(content)
        // Index of the item just appended: with two lines already shown, adding a third gives 2,
        // used both for the insert notification and as the scroll target.
        val start = mTrackerAdapter.data.size - 1
        mTrackerAdapter.notifyItemInserted(start)
        mTrackerRecyclerView?.scrollToPosition(start)

    }


}
