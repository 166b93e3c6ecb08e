/*
 * Binds a vertical king-kong grid component. It sizes a GridLayoutManager from the style's column
 * count, limits the entries to rows times columns and shows them through a new
 * VerticalKingKongAdapter on each bind. The header row shows an optional bold title and a "more"
 * link. That link opens either the king-kong list via startJinGang or a generic details page,
 * depending on jumpType. Taps on a grid cell call intro and send a click statistic.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.welmenia.media.adapter.BaseComponentItemProvider
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.setPaddingEndCompat
import com.welmenia.media.extensions.setPaddingStartCompat
import com.welmenia.media.extensions.takeCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.global.StyleType
import com.welmenia.media.news.ui.adapter.layout.VerticalKingKongAdapter
import com.welmenia.media.news.ui.intro
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.provider.news.startJinGang
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.databinding.AppCommonItem8VerticalBinding
import com.welmenia.media.style.extensions.componentDrawCardBg
import com.welmenia.media.style.extensions.dynamicKingKongDivider
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.widget.decoration.SpaceItemDecoration

class ComponentKingKongVerticalProvider(private val columnId: String?, private val columnName: String?) :
    BaseComponentItemProvider<ComponentStyleModel, AppCommonItem8VerticalBinding>() {

    override fun convert(binding: AppCommonItem8VerticalBinding, position: Int, item: ComponentStyleModel) {
        // rowCount is a string that defaults to "1", and it must parse as an integer at the parse
        // call below.
        val rowCount = item.propValue.rowCount ?: "1"
        val columnCount: Int = item.propValue.styleType(StyleType.KingKong.COLUMN_3)
        // The header row gets 14dp of top padding in uiStyle 2 and 18dp otherwise.
        binding.includeRoot.setPadding(0,
            if (MMKVTenantOwner.uiStyle == 2) 14f.dp2px().toInt() else 18f.dp2px().toInt(), 0,0
        )
        if (MMKVTenantOwner.uiStyle == 2) {
            componentDrawCardBg(binding.root, binding.componentDivider)
        }
        // For example, rowCount "2" with 4 columns limits the grid to 8 entries.
        val itemCount = Integer.parseInt(rowCount) * columnCount
        binding.includeRoot.isVisible = item.isShowTitleLine

        binding.itemInclude.tvMore.isVisible = item.propValue.showMore == true
        binding.itemInclude.tvMore.throttleClick {
            // A missing, blank or "5" jumpType opens the king-kong list page. Any other value is
            // passed with its content type, id and batch code to startDetails.
            if (item.propValue.jumpType.isNullOrBlank() || item.propValue.jumpType == "5") {
                startKingKong(item, columnCount)
            } else {
                //上下结构的金刚区更多跳转
                startDetails(
                    it.context, item.propValue.jumpType, item.propValue.jumpContentType,
                    item.propValue.jumpId, batchCode = item.propValue.batchCode
                )
            }
        }
        binding.itemInclude.tvTitle.isVisible = item.propValue.showListTitle == true
        binding.itemInclude.tvTitle.text = item.propValue.listTitle
        binding.itemInclude.tvTitle.setTypeface(binding.itemInclude.tvTitle.typeface, Typeface.BOLD)
        // A new adapter is created on every bind, so click listeners and data from a recycled
        // binding are dropped along with the old adapter.
        val adapter = VerticalKingKongAdapter(
            columnCount,
            item.propValue.showItemTitle,
            item.propValue.itemTitlePosition
        )
        binding.cusRecycleView.adapter = adapter
        binding.cusRecycleView.layoutManager = GridLayoutManager(context, columnCount)
        adapter.setList(item.propValue.dataList?.takeCompat(itemCount))

        // A decoration is present only when this binding has been bound before. The old one is
        // removed so spacing does not pile up, and the padding is skipped because it is still on
        // the view.
        if (binding.cusRecycleView.itemDecorationCount > 0) {
            binding.cusRecycleView.removeItemDecorationAt(0)
        } else {
            binding.cusRecycleView.setPaddingEndCompat(16f.dp2px().toInt())
            binding.cusRecycleView.setPaddingStartCompat(16f.dp2px().toInt())
        }
        // The spacing decoration uses the column count, a divider width from
        // dynamicKingKongDivider and 16dp, so cells line up with the 16dp side padding.
        binding.cusRecycleView.addItemDecoration(
            SpaceItemDecoration(
                columnCount, dynamicKingKongDivider(columnCount),
                16f.dp2px().toInt(), false
            )
        )

        adapter.setOnItemClickListener { _, view, position ->
            item.propValue.dataList?.get(position)?.let {
                intro(it, view.context, columnId, columnName)
                StatisticsManager.getInstance().trackerKeyPositionClick(
                    2,
                    context = it.jumpId,
                    itemName = it.title,
                    jumpType = it.jumpType,
                    jumpContentType = it.jumpContentType
                )
            }
        }
    }

    override fun isFullSpanItem() = true

    /**
     * @desc tv标签跳转金刚区的的更多
     */
    private fun startKingKong(item: ComponentStyleModel, columnCount: Int) {
        startJinGang { extend ->
            extend.columnId = columnId
            extend.kingKongId = item.id
            extend.moduleId = item.propValue.moduleId
            extend.title = item.propValue.listTitle
            // The list page receives the column count as itemCountRow, so it keeps the same number
            // of cells per row as this grid.
            extend.itemCountRow = columnCount
        }
    }
}
