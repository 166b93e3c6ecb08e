package com.welmenia.media.global

import com.welmenia.media.model.Configs

/**
 * The server configuration that loadConfigs fetched for the current tenant.
 */
class Configuration private constructor() {

    companion object {
        private val instance = Configuration()

        @JvmStatic
        fun getInstance(): Configuration = instance
    }

    @Volatile
    var mConfigs: Configs? = null
}
