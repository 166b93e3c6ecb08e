package com.welmenia.media.style.model

/**
 * The tenant that serves an area; code is the plain tenant code.
 */
data class TenantAreaModel(val code: String? = null, val name: String? = null)
