package com.welmenia.media.model

/**
 * 子租户
 */
data class Tenant(val tenant: String? = null, val name: String? = null)
