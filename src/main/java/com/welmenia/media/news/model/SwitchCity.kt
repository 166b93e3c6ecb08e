package com.welmenia.media.news.model

/**
 * 城市 or, in switchTenantList, its counties; code is a county's plain tenant code.
 */
data class SwitchCity(
    val label: String? = null,
    val code: String? = null,
    val switchTenantList: List<SwitchCity>? = null,
)
