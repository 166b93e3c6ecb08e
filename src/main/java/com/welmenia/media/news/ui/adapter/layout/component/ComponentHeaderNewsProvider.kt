/*
 * Binds a headline component into a full-width list row. It draws the card background when uiStyle
 * is 2, loads the cover icon and splits the item's dataList into two flipper marquees: entries
 * with isTop true go to marquee1 and all others to marquee2. Each marquee is inflated fresh on
 * every bind, gets its items from getData and its scroll direction from getOrientation, and starts
 * immediately. Taps on the icon or on a marquee entry call intro with this provider's column id
 * and name.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import androidx.lifecycle.LifecycleOwner
import com.welmenia.media.adapter.BaseComponentItemProvider
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.news.ui.intro
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem24NewBinding
import com.welmenia.media.style.databinding.NewsLayoutFlliperBinding
import com.welmenia.media.style.extensions.componentDrawCardBg
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.widget.marqueeLayout.FlipperMarqueeView

/**
 * 头条组件
 */

class ComponentHeaderNewsProvider(private val owner: LifecycleOwner, private val columnId: String?, private val columnName: String?) :
    BaseComponentItemProvider<ComponentStyleModel, AppCommonItem24NewBinding>() {

    override fun convert(
        binding: AppCommonItem24NewBinding,
        position: Int, item: ComponentStyleModel
    ) {
        // The card background is drawn only for uiStyle 2; for any other style the layout keeps
        // its own background.
        if (MMKVTenantOwner.uiStyle == 2){
            componentDrawCardBg(binding.root, binding.componentDivider)
        }
        binding.ivIcon.loadImage(item.propValue.coverConfig?.url,
            R.mipmap.pic_placeholder_1_1,
            R.mipmap.pic_placeholder_1_1
        )
        binding.ivIcon.throttleClick {
            intro(item, it.context, columnId, columnName)
        }

        val marquee1 = binding.marquee1
        // Bindings are recycled, so the previous item's marquee must be removed first, or a second
        // marquee would be stacked inside the same container.
        marquee1.removeAllViews()
        // A null dataList gives null here and marquee1 stays empty; an empty filter result still
        // inflates a marquee, just with no items.
        val top = item.propValue.dataList?.filter { it.isTop == true }
        if (top != null) {
            val marqueeCoverLayout = marquee1.context?.let { c ->
                c.layoutInflater(R.layout.news_layout_flliper)?.also { inflaterView ->
                    NewsLayoutFlliperBinding.bind(inflaterView).apply {
                        // Passing 0 makes getOrientation use the top-marquee rule, where
                        // scrollConfig 2 disables scrolling.
                        flipperMarqueeView.setOrientation(getOrientation(item, 0))
                        // The clicked item's index is looked up in the same filtered list that was
                        // passed to getData; the repeated copy of a single entry is that entry.
                        val topItems = getData(top, item)
                        // The modulo keeps the looked-up index inside top's range, for example
                        // index 1 with one top entry gives 1 % 1 = 0.
                        flipperMarqueeView.setData(topItems) { marqueeItem ->
                            intro(top[topItems.indexOf(marqueeItem) % top.size], marquee1.context, columnId, columnName)
                        }
                        flipperMarqueeView.start()
                    }
                }
            }
            marquee1.addView(marqueeCoverLayout)
        }
        val marquee2 = binding.marquee2
        marquee2.removeAllViews()
        // The test is isTop != true, so false and null both land here and each entry appears in
        // exactly one of the two marquees.
        val second = item.propValue.dataList?.filter { it.isTop != true }
        if (second != null) {
            val secondCoverLayout = marquee2.context?.let { c ->
                c.layoutInflater(R.layout.news_layout_flliper)?.also { inflaterView ->
                    NewsLayoutFlliperBinding.bind(inflaterView).apply {
                        flipperMarqueeView.setOrientation(getOrientation(item, 1))
                        val secondItems = getData(second, item)
                        flipperMarqueeView.setData(secondItems) { marqueeItem ->
                            intro(second[secondItems.indexOf(marqueeItem) % second.size], marquee2.context, columnId, columnName)
                        }
                        flipperMarqueeView.start()
                    }
                }
            }
            marquee2.addView(secondCoverLayout)
        }
    }

    /**
     * Null data or an empty list yields an empty item list. Only the multi-entry branch appends
     * two spaces to each title, and every item uses the component's topMessageFontColor.
     */
    private fun getData(data: List<DataListModel>?, item: ComponentStyleModel): List<FlipperMarqueeView.MarqueeItem> =
        if (data?.size == 1) {
            //如果头条内部只有一条数据的情况，重复显示两条出来，保证滚动正常
            ArrayList<FlipperMarqueeView.MarqueeItem>().apply {
                val first = data.getOrNull(0)
                // The single entry can still have a null title or jumpId, and each is replaced
                // with an empty string.
                val title = first?.title ?: ""
                val jumpId = first?.jumpId ?: ""
                add(FlipperMarqueeView.MarqueeItem(title, jumpId, item.propValue.topMessageFontColor))
                add(FlipperMarqueeView.MarqueeItem(title, jumpId, item.propValue.topMessageFontColor))
            }
        } else {
            arrayListOf<FlipperMarqueeView.MarqueeItem>().apply {
                if (data != null) {
                    addAll(data.map { FlipperMarqueeView.MarqueeItem("${it.title}  ", it.jumpId ?: "", item.propValue.topMessageFontColor) })
                }
            }
        }

    /**
     * Returning true makes this component span the whole row in a multi-column layout.
     */
    override fun isFullSpanItem(): Boolean = true

    /**
     * Position 0 is the top marquee and 1 the second. NONE is returned when scrollConfig is 2 for
     * the top marquee or 1 for the second. Otherwise a scrollAnimation of 0 gives VERTICAL, and
     * anything else gives HORIZONTAL.
     */
    private fun getOrientation(item: ComponentStyleModel, position: Int): Int {
        if (position == 0) {
            if (item.propValue.scrollConfig == 2) return FlipperMarqueeView.NONE
            //向左滚动
            if (item.propValue.scrollAnimation == 0) return FlipperMarqueeView.VERTICAL
        } else {
            if (item.propValue.scrollConfig == 1) return FlipperMarqueeView.NONE
            //向左滚动
            if (item.propValue.scrollAnimation == 0) return FlipperMarqueeView.VERTICAL
        }
        return FlipperMarqueeView.HORIZONTAL
    }
}
