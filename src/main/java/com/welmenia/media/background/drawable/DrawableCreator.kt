/*
 * Builder collects a corner radius, a fill colour and optional insets; build makes a
 * GradientDrawable and wraps it in an InsetDrawable only when insets were set.
 */
package com.welmenia.media.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.ColorInt

/**
 * Builds a solid, rounded background in code.
 */
object DrawableCreator {

    class Builder {
        private var radius = 0f
        /**
         * A colour of 0 is fully transparent, so without setSolidColor the shape is invisible.
         */
        private var color = 0
        private var padding: IntArray? = null

        fun setCornersRadius(radius: Float) = apply { this.radius = radius }

        fun setSolidColor(@ColorInt color: Int) = apply { this.color = color }

        /** Insets in px; negative ones let the shape reach past the view's edges. */
        fun setPadding(left: Float, top: Float, right: Float, bottom: Float) =
            apply { padding = intArrayOf(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }

        fun build(): Drawable {
            val shape = GradientDrawable().apply {
                cornerRadius = radius
                setColor(color)
            }
            // Insets were truncated toward zero when set, so 2.7f becomes 2 px.
            return padding?.let { InsetDrawable(shape, it[0], it[1], it[2], it[3]) } ?: shape
        }
    }
}
