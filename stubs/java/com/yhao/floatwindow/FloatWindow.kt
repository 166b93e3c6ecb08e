/*
 * Stand-in for FloatWindow (com.yhao.floatwindow), which is not served: the builder calls the app
 * makes, and a window over the app (an overlay of the set size and place) holding the given view.
 */
package com.yhao.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager

object FloatWindow {

    private val windows = mutableMapOf<String, View>()

    @JvmStatic
    fun with(context: Context) = Builder(context.applicationContext)

    /** The view of the window built with [tag]. */
    @JvmStatic
    fun get(tag: String): View? = windows[tag]

    class Builder internal constructor(private val context: Context) {
        private var x = 0
        private var y = 0
        private var widthRatio = 1f
        private var heightRatio = 1f
        private var view: View? = null
        private var tag = "default"
        private var desktopShow = false
        private var moveType = 0

        fun setDesktopShow(show: Boolean) = apply { desktopShow = show }

        fun setX(x: Int) = apply { this.x = x }

        fun setY(y: Int) = apply { this.y = y }

        /** A share of the screen's width. */
        fun setWidth(screenType: Int, ratio: Float) = apply { widthRatio = ratio }

        /** A share of the screen's height. */
        fun setHeight(screenType: Int, ratio: Float) = apply { heightRatio = ratio }

        fun setMoveType(moveType: Int) = apply { this.moveType = moveType }

        fun setView(view: View) = apply { this.view = view }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun build() {
            val view = view ?: throw IllegalArgumentException("View has not been set!")
            val metrics = context.resources.displayMetrics
            val params = WindowManager.LayoutParams(
                (metrics.widthPixels * widthRatio).toInt(),
                (metrics.heightPixels * heightRatio).toInt(),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            ).apply {
                gravity = Gravity.START or Gravity.TOP
                x = this@Builder.x
                y = this@Builder.y
            }
            windows.remove(tag)?.let { old -> runCatching { windowManager().removeView(old) } }
            windowManager().addView(view, params)
            windows[tag] = view
        }

        private fun windowManager() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
