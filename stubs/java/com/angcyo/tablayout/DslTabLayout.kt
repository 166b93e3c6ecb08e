/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout), which is not served: a column of tab views, one
 * of them selected; a tap selects it and tells onSelectIndexChange.
 */
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class DslTabLayoutConfig {
    /** (fromIndex, selectIndexList, reselect, fromUser) */
    var onSelectIndexChange: (Int, List<Int>, Boolean, Boolean) -> Unit = { _, _, _, _ -> }
}

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val config = DslTabLayoutConfig()

    var currentItemIndex = -1
        private set

    init {
        orientation = VERTICAL
    }

    fun configTabLayoutConfig(block: DslTabLayoutConfig.() -> Unit) = config.block()

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(child), true, true) }
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        val from = currentItemIndex
        currentItemIndex = if (index in 0 until childCount) index else -1
        for (i in 0 until childCount) getChildAt(i).isSelected = i == currentItemIndex
        if (notify) {
            config.onSelectIndexChange(from, listOfNotNull(currentItemIndex.takeIf { it >= 0 }), from == currentItemIndex, fromUser)
        }
    }
}
