package com.welmenia.media.style.utils

import com.welmenia.media.style.api.DefaultApi
import com.welmenia.media.style.common.LazyInitializer
import kotlinx.coroutines.launch

/**
 * 积分
 */
object IntegralManager {

    /** Points for a like of the content. */
    fun addIntegralLike(contentId: String) {
        LazyInitializer.appScope.launch { DefaultApi.service.addIntegralLike(contentId) }
    }
}
