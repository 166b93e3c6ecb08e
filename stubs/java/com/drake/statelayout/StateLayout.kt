/*
 * Stand-in for StateLayout (com.drake.statelayout), which is not served: a frame that shows its
 * content, or a loading, error or empty text in its place. showLoading runs the refresh action;
 * a tap on the error or empty text loads again.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var refresh: (StateLayout.() -> Unit)? = null

    /** The text that stands for the loading, error and empty states. */
    val stateView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    fun onRefresh(block: StateLayout.() -> Unit): StateLayout = apply { refresh = block }

    fun showLoading() {
        show("加载中…", null)
        refresh?.invoke(this)
    }

    fun showError() = show("加载失败，点击重试") { showLoading() }

    fun showEmpty() = show("暂无数据，点击重试") { showLoading() }

    fun showContent() {
        stateView.visibility = GONE
        for (i in 0 until childCount) getChildAt(i).takeIf { it !== stateView }?.visibility = VISIBLE
    }

    private fun show(text: String, retry: (() -> Unit)?) {
        if (stateView.parent == null) addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for (i in 0 until childCount) getChildAt(i).takeIf { it !== stateView }?.visibility = GONE
        stateView.text = text
        stateView.visibility = VISIBLE
        stateView.setOnClickListener(retry?.let { r -> View.OnClickListener { r() } })
    }
}
