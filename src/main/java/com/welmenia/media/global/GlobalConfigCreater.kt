package com.welmenia.media.global

import android.content.Context

object GlobalConfigCreater {

    /**
     * The config that the Application (a GlobalConfigFactory) builds.
     */
    fun globalConfig(context: Context): GlobalConfigParams =
        (context.applicationContext as GlobalConfigFactory).newGlobalConfig()
}
