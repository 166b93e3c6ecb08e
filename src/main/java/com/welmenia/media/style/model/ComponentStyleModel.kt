/*
 * Holds a column component's configuration as the server sends it. PropValue carries its
 * properties, and DataListModel carries its entries, which can nest through contentList. Colour
 * strings are parsed on each read, and a missing or unreadable colour falls back to a fixed
 * default instead of throwing. ContentType is derived from jumpContentType.
 */
package com.welmenia.media.style.model

import android.graphics.Color

/**
 * 栏目组件
 */
data class ComponentStyleModel(
    val id: String? = null,
    val isShowTitleLine: Boolean = false,
    val propValue: PropValue = PropValue(),
)

/**
 * 组件属性; colours come as strings such as "#333333".
 */
data class PropValue(
    val style: Int? = null,
    val coverConfig: CoverConfig? = null,
    val dataList: List<DataListModel>? = null,
    val fontColor: String? = null,
    val bgColor: String? = null,
    val scrollConfig: Int? = null,
    val scrollAnimation: Int? = null,
    val rowCount: String? = null,
    val showMore: Boolean? = null,
    val jumpType: String? = null,
    val jumpContentType: String? = null,
    val jumpId: String? = null,
    val batchCode: String? = null,
    val showListTitle: Boolean? = null,
    val listTitle: String? = null,
    val showItemTitle: Boolean? = null,
    val itemTitlePosition: Int? = null,
    val moduleId: String? = null,
) {
    /**
     * Falls back to black when fontColor is null or Color.parseColor rejects it, for example
     * "red5".
     */
    val topMessageFontColor: Int get() = parseColor(fontColor, Color.BLACK)

    /**
     * Falls back to transparent under the same rules, so an unset background draws nothing.
     */
    val topMessageBgColor: Int get() = parseColor(bgColor, Color.TRANSPARENT)

    /**
     * This is true for any non-empty string, even one parseColor rejects. In that case it is true
     * while topMessageBgColor is still transparent.
     */
    val isBgColorSet: Boolean get() = !bgColor.isNullOrEmpty()

    /** The server's style code (StyleType), or [default]. */
    fun styleType(default: Int = 0): Int = style ?: default

    /**
     * runCatching turns parseColor's IllegalArgumentException into the default.
     */
    private fun parseColor(color: String?, default: Int) =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default
}

data class CoverConfig(val url: String? = null)

/**
 * An entry of a component, or a group of entries (contentList) in a top-message component.
 */
data class DataListModel(
    val isTop: Boolean? = null,
    val title: String? = null,
    val icon: String? = null,
    val jumpId: String? = null,
    val jumpType: String? = null,
    val jumpContentType: String? = null,
    val contentList: List<DataListModel>? = null,
    val topMessageIcon: String? = null,
    val scrollAnimation: Int? = null,
    val name: String? = null,
) {
    val type: ContentType get() = ContentType.of(jumpContentType)
}

/**
 * 内容类型, from jumpContentType
 */
enum class ContentType {
    NEWS, VIDEO;

    companion object {
        /**
         * Only the exact string "2" gives VIDEO. Null, empty or any other code gives NEWS.
         */
        fun of(jumpContentType: String?) = if (jumpContentType == "2") VIDEO else NEWS
    }
}
