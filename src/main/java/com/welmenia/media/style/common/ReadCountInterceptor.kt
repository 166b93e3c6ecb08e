/*
 * Reports a read to DefaultApi only when both the id and the type pass the checks below.
 */
package com.welmenia.media.style.common

import com.welmenia.media.style.api.DefaultApi

/**
 * 内容 id 非空且内容类型在 1..999 之间时上报阅读数
 */
internal suspend fun addReadCountIfValid(contentId: String?, contentType: Int) {
    if (!contentId.isNullOrEmpty()) {
        // `1 until 1000` excludes 1000, so type 0 and type 1000 are both skipped.
        if (contentType in 1 until 1000) {
            DefaultApi.addReadCount(contentId, contentType)
        }
    }
}
