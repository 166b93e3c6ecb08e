package com.welmenia.media.style.extensions

import android.view.View
import android.view.ViewGroup
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.style.R

/**
 * Ui style 2: the component sits on a white rounded card with side margins, and its divider hides.
 */
fun componentDrawCardBg(root: View, divider: View) {
    divider.visibility = View.GONE
    root.drawableBackground(root.context.getColor(R.color.white), CornersRadius(6f, 6f, 6f, 6f))
    (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        leftMargin = 8f.dp2px().toInt()
        rightMargin = 8f.dp2px().toInt()
        bottomMargin = 8f.dp2px().toInt()
    }
}

/**
 * The gap between KingKong columns in px: fewer columns, wider gaps.
 */
fun dynamicKingKongDivider(columns: Int): Int = when {
    columns <= 2 -> 40f
    columns == 3 -> 30f
    columns == 4 -> 20f
    else -> 10f
}.dp2px().toInt()
