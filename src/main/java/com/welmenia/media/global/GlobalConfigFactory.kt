package com.welmenia.media.global

/**
 * Implemented by the Application: it builds the app's fixed config.
 */
interface GlobalConfigFactory {
    fun newGlobalConfig(): GlobalConfigParams
}
