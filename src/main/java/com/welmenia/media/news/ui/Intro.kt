package com.welmenia.media.news.ui

import android.content.Context
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel

/**
 * Opens a component's own page.
 */
fun intro(item: ComponentStyleModel, context: Context, columnId: String?, columnName: String?) =
    with(item.propValue) { startDetails(context, jumpType, jumpContentType, jumpId, name = listTitle, batchCode = batchCode) }

/**
 * Opens an entry of a component.
 */
fun intro(item: DataListModel, context: Context, columnId: String?, columnName: String?) =
    startDetails(context, item.jumpType, item.jumpContentType, item.jumpId, name = item.title)
