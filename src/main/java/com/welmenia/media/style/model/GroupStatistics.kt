/*
 * Wraps GroupStatisticsVO's counts. Every field is nullable and defaults to null.
 */
package com.welmenia.media.style.model

/**
 * 统计结果
 */
data class GroupStatistics(val groupStatisticsVO: GroupStatisticsVO? = null)

data class GroupStatisticsVO(
    val fansCount: Int? = null,
    val isFans: Boolean? = null,
    val likeCount: Int? = null,
    val topCount: Int? = null,
)
