/*
 * Runs a looping ticker over a ViewFlipper whose children are MarqueeTextView rows built from a
 * list of items. setOrientation must come before setData, because setData reads the orientation to
 * pick the animations and whether rows truncate with an ellipsis; start then begins the cycle.
 * Each cycle, scrollChild shows a row, scrolls it sideways if it is too long, then posts flip.
 * showNext plays the out animation, and its end callback calls scrollChild again, so the loop
 * keeps going. With NONE, setData sets no animations or listener and start does nothing.
 */
package com.welmenia.media.widget.marqueeLayout

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.welmenia.media.basiclib.R

/**
 * Flipper跑马灯
 *
 */

class FlipperMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    companion object {
        const val NONE = 0
        const val HORIZONTAL = 1
        const val VERTICAL = 2
    }

    private var items = mutableListOf<MarqueeItem>()

    /** Only one flip waits at a time, so starting again leaves a single loop running. */
    private val flip = Runnable { showNext() }

    data class MarqueeItem(val title: String, val id: String, val textColor: Int)

    private var orientation = HORIZONTAL

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    private fun scrollChild() {
        val total = childCount
        // Index of the child before the current one, wrapped around: with 3 children, current 0
        // gives 2 and current 2 gives 1; that row's offset is reset.
        val index = indexOfChild(currentView) - 1 + total
        val currChild = currentView as MarqueeTextView
        val nextChild = getChildAt(index % total) as MarqueeTextView
        nextChild.reset()
        post {
            removeCallbacks(flip)
            // Distance that brings the text's end to the right edge: 900 px of text in a 400 px
            // row gives 500, and the duration is 900 / 400 = 2 in integer division, times 3000, so
            // 6000 ms.
            val textWidth = currChild.textWidth() - currChild.width
            if (textWidth > 0 && currChild.width > 0 && orientation == HORIZONTAL) {
                // Scroll duration grows with how many view widths the text spans
                val time = (currChild.textWidth() / currChild.width).toLong() * 3000
                postDelayed({
                    currChild.start(textWidth, time)
                }, 500)
                // Flip once the scroll ends, after the 500 ms start delay plus its duration, which
                // is 6500 ms in the example above.
                postDelayed(flip, time + 500)
            } else {
                postDelayed(flip, 3000)
            }
        }

    }

    /**
     * Replaces every row. A click on a row passes that row's item to listener.
     */
    fun setData(data: List<MarqueeItem>, listener: (MarqueeItem) -> Unit) {
        items.clear()
        items.addAll(data)
        removeAllViews()

        items.forEach {
            val textView = MarqueeTextView(context)
            textView.setText(it.title)
            textView.setTextColor(it.textColor)
            textView.setTextSize(16f)
            textView.setOnClickListener { _ -> listener(it) }
            textView.needBreakText(orientation != HORIZONTAL)
            addView(textView)
        }
        when (orientation) {
            NONE -> {
                return
            }
            HORIZONTAL -> {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.news_anim_come_in)
                outAnimation = AnimationUtils.loadAnimation(context, R.anim.news_anim_come_out)
            }
            else -> {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.news_anim_come_top)
                outAnimation = AnimationUtils.loadAnimation(context, R.anim.news_anim_come_bottom)
            }

        }
        outAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                scrollChild()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }


    fun start() {
        if (orientation == NONE || items.isEmpty()) {
            return
        }
        scrollChild()
    }

}
