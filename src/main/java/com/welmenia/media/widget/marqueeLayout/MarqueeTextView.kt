/*
 * Draws one line of text at a horizontal offset dx. A linear ValueAnimator drives dx from 0 to
 * minus the requested distance, so the text slides left. A row set to break text draws only the
 * prefix that fits, ended with "...".
 */
package com.welmenia.media.widget.marqueeLayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 简陋的跑马灯
 */

class MarqueeTextView  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttrs: Int = 0) : View(context, attributeSet, defStyleAttrs) {

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }


    private val animator: ValueAnimator = ValueAnimator()
    private val rect: Rect = Rect()
    private var text: String = ""
    private var dx: Int = 0
    private var textColor: Int = Color.BLACK
    private var textSize: Float = 16f
    private var needBreakText: Boolean = false

    init {
        // The size is given in sp and turned into pixels with the display metrics, so at a scale
        // of 2, 16 sp becomes 32 px.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.displayMetrics)
        paint.color = textColor
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // Negated so dx runs from 0 down to -x; invalidate redraws at each step.
            dx = -(it.animatedValue as Int)
            invalidate()
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        paint.color = textColor
        invalidate()
    }

    fun setTextSize(size: Float) {
        textSize = size
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.displayMetrics)
        invalidate()
    }

    fun setText(str: String) {
        text = str
    }

    /**
     * Each call replaces the range and duration and restarts from 0.
     */
    fun start(x: Int, duration: Long) {
        animator.duration = duration
        animator.setIntValues(0, x)
        animator.start()
    }

    fun needBreakText(need: Boolean) {
        needBreakText = need
    }

    /**
     * Does not invalidate, so the zero offset appears at the next draw.
     */
    fun reset() {
        dx = 0
    }

    /**
     * Pixel width of the whole text, not of the truncated form that is drawn.
     */
    fun textWidth(): Int {
        return paint.measureText(text).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        text.let {

            var drawText = ""

            try{
                if (textWidth() > width && needBreakText) {
                    // Counts the characters that fit in the width left after the ellipsis, for
                    // example 370 px in a 400 px row when "..." takes 30 px.
                    val end = paint.breakText(text.toCharArray(), 0, text.length, width - paint.measureText("..."), null)
                    drawText = text.substring(0, end) + "..."
                } else {
                    drawText = text
                }
            } catch (e: Exception) {
                e.printStackTrace()
                drawText = text
            }


            paint.getTextBounds(text, 0, text.length, rect)
            // fontMetrics.top is negative and bottom is positive, so with height 100, top -40 and
            // bottom 10 the baseline is (100 - 10 + 40) / 2 = 65.
            val fontMetrics = paint.fontMetrics
            // Baseline that centers the text vertically
            val y = (height - fontMetrics.bottom - fontMetrics.top) / 2
            canvas?.drawText(drawText, dx.toFloat(), y, paint)

        }



    }
}
