/*
 * Sets up the application: after base startup it initializes components, and as
 * GlobalConfigFactory it supplies fixed global configuration parameters.
 */
package com.tornerex.lsmianning

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer

class App: BaseApplication(), GlobalConfigFactory {

    override fun onCreate() {
        super.onCreate()
        LazyInitializer.initComponent(this)
    }

    /**
     * The tenant is a fixed value, both tracking flags are on, and listen-news and Weibo
     * authorization are off.
     */
    override fun newGlobalConfig() = GlobalConfigParams.Builder().apply {
        tenant("YTM0MzM=")
        isListenNewsEnable(false)
        sobeyTrackEnable(true)
        v3TrackEnable(true)
        isAuthWeibo(false)
    }.build()

}
