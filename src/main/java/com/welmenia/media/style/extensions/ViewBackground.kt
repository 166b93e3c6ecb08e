/*
 * Sets a view's background to a solid colour with per-corner radii given in dp. CornersRadius
 * carries the four radii, and drawableBackground turns them into a GradientDrawable.
 */
package com.welmenia.media.style.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.welmenia.media.extensions.dp2px

/**
 * Corner radii in dp.
 */
data class CornersRadius(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomRight: Float = 0f,
    val bottomLeft: Float = 0f,
)

fun View.drawableBackground(@ColorInt color: Int, cornersRadius: CornersRadius = CornersRadius()) {
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadii = with(cornersRadius) {
            // GradientDrawable wants eight values, an x and y pair per corner in this order. So
            // CornersRadius(6f, 6f, 6f, 6f) becomes eight equal px values, each converted from
            // 6dp.
            listOf(topLeft, topRight, bottomRight, bottomLeft).flatMap { listOf(it.dp2px(), it.dp2px()) }.toFloatArray()
        }
    }
}
