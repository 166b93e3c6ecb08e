package com.welmenia.media.news.model

/**
 * 媒体号信息
 */
data class MediaInfoModel(
    val id: String? = null,
    val name: String? = null,
    val fansCount: Int? = null,
    val isFans: Boolean = false,
    val likeCount: Int? = null,
    val topCount: Int? = null,
)
