package com.welmenia.media.style.model

/**
 * 底部导航的一项
 */
data class BottomTabModel(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val selectIcon: String? = null,
)

/**
 * 底部导航模板: its columns are the tabs.
 */
data class BottomTemplateModel(val columns: List<BottomTabModel>? = null)
