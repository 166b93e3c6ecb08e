/*
 * Builds the merged media info with model.copy, so the model passed in is not modified by this
 * method.
 */
package com.welmenia.media.news.viewmodels

import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.style.model.GroupStatistics

/**
 * 将媒体详情中的统计结果覆盖到媒体信息。
 *
 * 无统计结果时粉丝数、点赞数、置顶数沿用 [MediaInfoModel] 原值，isFans 为 false。
 */
internal class MediaInfoStatisticsMerger {

    suspend operator fun invoke(
        model: MediaInfoModel,
        list: List<GroupStatistics>,
    ): MediaInfoModel {
        // Only the first entry is read and later ones are ignored; getOrNull returns null on an
        // empty list instead of throwing.
        val groupStatistics = list.getOrNull(0)?.groupStatisticsVO
        return model.copy(
            fansCount = if (groupStatistics != null) groupStatistics.fansCount else model.fansCount,
            isFans = groupStatistics?.isFans ?: false,
            likeCount = if (groupStatistics != null) groupStatistics.likeCount else model.likeCount,
            topCount = if (groupStatistics != null) groupStatistics.topCount else model.topCount,
        )
    }
}
