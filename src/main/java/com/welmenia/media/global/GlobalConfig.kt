package com.welmenia.media.global

import com.blankj.utilcode.util.EncodeUtils
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.utils.MMKVHelper

/**
 * The current tenant: the one chosen by a switch, else the one the app is built for. Tenants are
 * held Base64-encoded.
 */
class GlobalConfig private constructor() {

    companion object {
        /** Used when no domain is stored under MMKVHelper.Key.DOMAIN. */
        const val DEFAULT_BASE_URL = "http://localhost:8080/"

        private val instance = GlobalConfig()

        @JvmStatic
        fun getInstance(): GlobalConfig = instance

        val isShowPolitically: Boolean
            get() = GlobalConfigCreater.globalConfig(applicationContext()).isShowPolitically

        val curTenant: String
            get() = instance.tenant

        val baseUrl: String
            get() = MMKVHelper.getInstance().getDomain().takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE_URL
    }

    val tenant: String
        get() = MMKVAppSettings.tenant.takeUnless { it.isNullOrEmpty() } ?: originTenant()

    fun getTenantDecode(): String = String(EncodeUtils.base64Decode(tenant))

    fun isOriginTenant(): Boolean = tenant == originTenant()

    private fun originTenant() = GlobalConfigCreater.globalConfig(applicationContext()).tenant
}
