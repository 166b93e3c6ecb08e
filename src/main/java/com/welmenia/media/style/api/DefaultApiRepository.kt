package com.welmenia.media.style.api

import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.utils.MMKVHelper
import kotlinx.coroutines.launch

/**
 * Callback face of DefaultApi for code outside coroutines; each call runs in the app's scope.
 */
class DefaultApiRepository private constructor() {

    companion object {
        private val instance = DefaultApiRepository()

        @JvmStatic
        fun getInstance() = instance
    }

    /** Fetches the user's points, stores them (MMKVHelper) and hands them on. */
    fun getMyIntegral(block: (Int) -> Unit) {
        LazyInitializer.appScope.launch {
            DefaultApi.service.getMyIntegral().data?.let {
                MMKVHelper.getInstance().setMyIntegral(it)
                block(it)
            }
        }
    }

    fun addReadCount(contentId: String, contentType: Int) {
        LazyInitializer.appScope.launch { DefaultApi.addReadCount(contentId, contentType) }
    }
}
