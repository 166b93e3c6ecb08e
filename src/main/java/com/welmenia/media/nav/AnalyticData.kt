package com.welmenia.media.nav

/**
 * Where a tap came from, for the statistics.
 */
data class AnalyticData(
    val item: Any? = null,
    val from: String? = null,
    val fromContent: String? = null,
    val fromModuleType: String? = null,
    val fromPagePath: String? = null,
)
