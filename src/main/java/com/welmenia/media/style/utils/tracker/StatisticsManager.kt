/*
 * Records analytics events as strings in one shared instance. The two public tracker methods
 * format their arguments into a line and pass it to track. track checks the global config's
 * sobeyTrackEnable on every call, then appends the line to events and shows it in the float
 * window.
 */
package com.welmenia.media.style.utils.tracker

import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.global.GlobalConfigCreater
import com.welmenia.media.nav.AnalyticData
import com.welmenia.media.style.utils.FloatWindowUtils

/**
 * 埋点: each tracked event, when the config turns tracking on, is kept and shown in the tracker
 * window.
 */
class StatisticsManager private constructor() {

    companion object {
        /**
         * Created eagerly when the companion loads, so getInstance always returns the same object.
         */
        private val instance = StatisticsManager()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Nothing here removes entries, so it grows with every tracked event while tracking is on.
     */
    val events = mutableListOf<String>()

    /** 关键位置点击 */
    fun trackerKeyPositionClick(
        position: Int,
        context: String? = null,
        itemName: String? = null,
        jumpType: String? = null,
        jumpContentType: String? = null,
    ) = track("keyPositionClick position=$position id=$context name=$itemName jumpType=$jumpType contentType=$jumpContentType")

    /**
     * Reads from, fromContent, fromModuleType and fromPagePath off data for the line.
     */
    fun trackerClick(columnId: String?, data: AnalyticData) =
        track("click column=$columnId from=${data.from} content=${data.fromContent} type=${data.fromModuleType} path=${data.fromPagePath}")

    private fun track(event: String) {
        // The config is read per event, so a change in the setting applies to the next call.
        // Events fired while it is off are dropped, not queued.
        if (!GlobalConfigCreater.globalConfig(applicationContext()).sobeyTrackEnable) return
        events += event
        FloatWindowUtils.getInstance().showTrackerFloatWindow(event)
    }
}
