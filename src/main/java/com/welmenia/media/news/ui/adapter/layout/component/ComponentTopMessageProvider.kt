/*
 * Binds a full-width top-message component. For each data group, convert inflates a row holding a
 * marquee that flips through that group's content titles, and stacks the rows in llContainer. An
 * empty component collapses the title and divider instead. Margins and background depend on
 * MMKVTenantOwner.uiStyle, where the value 2 gives a rounded card with outer margins and no
 * divider. A tap on a marquee entry is mapped back to its content entry, which binds exposure data
 * and routes with columnId.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.welmenia.media.adapter.BaseComponentItemProvider
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.global.StyleType
import com.welmenia.media.nav.AnalyticData
import com.welmenia.media.news.R
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.databinding.AppComponentItemTopMessageBinding
import com.welmenia.media.style.databinding.AppLayoutItemTopMessageBinding
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.widget.marqueeLayout.FlipperMarqueeView

/**
 * columnId is passed to router on each tap, and columnName prefixes the fromPagePath analytics
 * value.
 */
class ComponentTopMessageProvider(
    private val owner: LifecycleOwner,
    private val columnId: String?,
    private val columnName: String?
) : BaseComponentItemProvider<ComponentStyleModel, AppComponentItemTopMessageBinding>() {

    override fun convert(
        binding: AppComponentItemTopMessageBinding,
        position: Int,
        item: ComponentStyleModel
    ) {
        // Counts content entries across all data groups. When the total is zero, the title and
        // divider are hidden, rows left from an earlier bind are cleared, and the method returns.
        var dataSize = 0
        item.propValue.dataList?.forEach {
            it.contentList?.let {
                dataSize += it.size
            }
        }
        if (dataSize == 0) {
            binding.componentDivider.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.llContainer.removeAllViews()
            return
        }
        // A null showListTitle counts as false, so the title shows only when the flag is
        // explicitly true.
        binding.tvTitle.visibility =
            if (item.propValue.showListTitle == true) View.VISIBLE else View.GONE
        binding.tvTitle.setTextColor(item.propValue.topMessageFontColor)


        binding.tvTitle.text = item.propValue.listTitle
        binding.tvTitle.setTypeface(binding.tvTitle.typeface, Typeface.BOLD)

        binding.tvTitle.viewMargin()
        binding.llContainer.viewMargin()
        // The binding can be bound again, so clearing here keeps each bind from appending a second
        // set of rows under the first.
        binding.llContainer.removeAllViews()

        // One row is built per data group, even for a group with no content, as long as the total
        // counted above is nonzero.
        item.propValue.dataList?.forEach { data ->
            context?.let {
                val view = it.layoutInflater(R.layout.app_layout_item_top_message)
                view?.let {
                    val topMessageBinding = AppLayoutItemTopMessageBinding.bind(it)
//                    此处为1则显示图钉
                    topMessageBinding.flPic.visibility =
                        if (item.propValue.styleType() == StyleType.TopMessage.ICON_TEXT) View.VISIBLE else View.GONE

                    // A null or empty icon falls back to a dot in the font color, and the 90
                    // corner radius makes it round.
                    if (data.topMessageIcon.isNullOrEmpty()) {
                        topMessageBinding.ivPic.visibility = View.GONE
                        topMessageBinding.viewDot.visibility = View.VISIBLE
                        topMessageBinding.viewDot.background =
                            DrawableCreator.Builder()
                                .setCornersRadius(90f)
                                .setSolidColor(item.propValue.topMessageFontColor)
                                .build()
                    } else {
                        topMessageBinding.ivPic.visibility = View.VISIBLE
                        topMessageBinding.viewDot.visibility = View.GONE
                        topMessageBinding.ivPic.loadImage(data.topMessageIcon)
                    }

                    // 0 disables scrolling and 1 gives vertical flipping. Any other value falls
                    // through to horizontal.
                    topMessageBinding.marquee.setOrientation(
                        if (data.scrollAnimation == 0) FlipperMarqueeView.NONE
                        else
                            if (data.scrollAnimation == 1) FlipperMarqueeView.VERTICAL
                            else FlipperMarqueeView.HORIZONTAL
                    )

                    // Inside this lambda, item is the clicked content entry and shadows the
                    // component item. fromPagePath joins the column name and the entry title with
                    // no separator.
                    val marqueeItems = getData(data.contentList, item)
                    topMessageBinding.marquee.setData(marqueeItems) { marqueeItem ->
                        val item = data.contentList!![marqueeItems.indexOf(marqueeItem) % data.contentList.size]
                        val analyticData =
                            AnalyticData(
                                item = item,
                                from = data.name,
                                fromContent = item.title,
                                fromModuleType = item.type.name,
                                fromPagePath = "${columnName}${item.title}",
                            )
                        item.bindClickExposeViewData(topMessageBinding.marquee, analyticData)
                        // The analytics data is bound to the marquee view before routing, so
                        // exposure is tied to the tapped entry.
                        router(columnId, item, "", analyticData)
                    }
                    // start runs after setData so the marquee already has items to flip.
                    topMessageBinding.marquee.start()
                    binding.llContainer.addView(it)
                }
            }
        }

        // The root's layoutParams are cast to MarginLayoutParams, so this branch needs a parent
        // that supplies margin params, or the cast throws.
        if (MMKVTenantOwner.uiStyle == 2) {
            binding.componentDivider.visibility = View.GONE
            binding.llRoot.background =
                DrawableCreator.Builder()
                    .setCornersRadius(
                        6f
                    )
                    .setSolidColor(item.propValue.topMessageBgColor)
                    .setPadding((-6f).dp2px(), 4f.dp2px(), (-6f).dp2px(), 4f.dp2px())
                    .build()
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = 8f.dp2px().toInt()
                this.rightMargin = 8f.dp2px().toInt()
                this.topMargin = 0f.dp2px().toInt()
                this.bottomMargin = 8f.dp2px().toInt()
            }
        } else {
            binding.llRoot.background = DrawableCreator.Builder()
                .setSolidColor(item.propValue.topMessageBgColor)
                .build()
            // Outside style 2, the divider appears only when no background color has been set.
            binding.componentDivider.visibility = if (item.propValue.isBgColorSet) View.GONE else View.VISIBLE
        }
    }

    /**
     * This sets horizontal margins of 10 dp in style 2 and 16 dp otherwise. Like the root cast, it
     * needs MarginLayoutParams.
     */
    private fun View.viewMargin() {
        if (MMKVTenantOwner.uiStyle == 2) {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = 10f.dp2px().toInt()
                this.rightMargin = 10f.dp2px().toInt()
            }
        } else {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = 16f.dp2px().toInt()
                this.rightMargin = 16f.dp2px().toInt()
            }
        }
    }

    private fun getData(
        dataList: List<DataListModel>?,
        item: ComponentStyleModel
    ): List<FlipperMarqueeView.MarqueeItem> {
        // A null list gives false here, reaches the else branch and maps to an empty list.
        return when (dataList?.size == 1) {
            true -> {
                // A lone entry is added twice, so the flipper has two items to alternate between.
                // These copies get no trailing spaces, and a null title or jumpId becomes "".
                mutableListOf<FlipperMarqueeView.MarqueeItem>().apply {
                    add(
                        FlipperMarqueeView.MarqueeItem(
                            dataList?.getOrNull(0)?.title ?: "",
                            dataList?.getOrNull(0)?.jumpId ?: "",
                            item.propValue.topMessageFontColor
                        )
                    )
                    add(
                        FlipperMarqueeView.MarqueeItem(
                            dataList?.getOrNull(0)?.title ?: "",
                            dataList?.getOrNull(0)?.jumpId ?: "",
                            item.propValue.topMessageFontColor
                        )
                    )
                }
            }

            else -> {
                mutableListOf<FlipperMarqueeView.MarqueeItem>().apply {
                    // Each title gets two trailing spaces, which space the items apart. Every item
                    // carries the component's font color.
                    addAll(dataList?.map { data ->
                        FlipperMarqueeView.MarqueeItem(
                            (data.title + "  "),
                            data.jumpId ?: "",
                            item.propValue.topMessageFontColor
                        )
                    } ?: mutableListOf())
                }
            }
        }
    }


    /**
     * Returning true makes the component take the full width of a row in a multi-column layout.
     */
    override fun isFullSpanItem(): Boolean {
        return true
    }
}
