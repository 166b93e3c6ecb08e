/*
 * Spaces grid items so every column gap is horizontal px and every row gap is vertical px. Each
 * item's share of a gap is worked out from its column. Integer division can shift a pixel between
 * neighbouring items.
 */
package com.welmenia.media.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [horizontal] between columns, [vertical] between rows,
 * and around the edges too when [includeEdge].
 */
class SpaceItemDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // Example: spanCount 3, horizontal 30 gives left/right of 30/10, 20/20 and 10/30. That
            // makes each inner gap 30 and each edge 30.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            // Only the first row gets a top edge. Every row gets the bottom gap.
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            // Example: spanCount 3, horizontal 30 gives 0/20, 10/10 and 20/0. Inner gaps are 30
            // and the outer edges get nothing.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }
}
