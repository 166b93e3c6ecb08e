package com.welmenia.media.model

/**
 * 模板; status 1 means enabled.
 */
data class TemplateModel(
    val id: String? = null,
    val isDefault: Boolean = false,
    val status: Int? = null,
    val uiStyle: Int = 1,
    val fontType: Int? = null,
)
