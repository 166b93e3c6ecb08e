package com.welmenia.media.news.ui.adapter.layout.component

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.nav.AnalyticData
import com.welmenia.media.news.R
import com.welmenia.media.news.ui.intro
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.utils.tracker.StatisticsManager

/**
 * Opens an entry from a column's component; the tap is tracked with its analytic data.
 */
internal fun router(columnId: String?, item: DataListModel, from: String, analyticData: AnalyticData) {
    StatisticsManager.getInstance().trackerClick(columnId, analyticData)
    intro(item, ActivityUtils.getTopActivity() ?: applicationContext(), columnId, null)
}

/** Keeps the entry's analytic data on the view that shows it. */
internal fun DataListModel.bindClickExposeViewData(view: View, data: AnalyticData) {
    view.setTag(R.id.tag_analytic_data, data)
}
