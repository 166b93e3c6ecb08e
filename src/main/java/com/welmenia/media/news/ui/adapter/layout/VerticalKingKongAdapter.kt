/*
 * Binds each entry of a 金刚区 grid in four steps: it sizes the icon, loads the icon, sets the title
 * and its visibility, and then places the title view before or after the icon in the item's
 * LinearLayout.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.news.R
import com.welmenia.media.style.model.DataListModel

/**
 * 金刚区: icon and title per entry; the title shows unless showItemTitle is false, above the icon
 * when itemTitlePosition is [TITLE_TOP], below it otherwise. Five columns and more get smaller icons.
 */
class VerticalKingKongAdapter(
    private val columns: Int,
    private val showItemTitle: Boolean?,
    private val itemTitlePosition: Int?,
) : BaseQuickAdapter<DataListModel, BaseViewHolder>(R.layout.news_item_king_kong) {

    companion object {
        const val TITLE_TOP = 2
    }

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        val icon = holder.getView<ImageView>(R.id.ivIcon)
        val title = holder.getView<TextView>(R.id.tvTitle)
        // With 5 columns the icon is a 40dp square and with 4 it is a 48dp square, converted to
        // pixels before being set on both sides.
        val size = (if (columns >= 5) 40f else 48f).dp2px().toInt()
        icon.layoutParams = icon.layoutParams.apply { width = size; height = size }
        icon.loadImage(item.icon, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
        title.text = item.title
        // A null showItemTitle counts as shown; only an explicit false hides the title.
        title.isVisible = showItemTitle != false
        (holder.itemView as LinearLayout).apply {
            // Removing the title first lets a recycled row move it; index 0 puts it before the
            // icon and 1 after it.
            removeView(title)
            addView(title, if (itemTitlePosition == TITLE_TOP) 0 else 1)
        }
    }
}
