package com.welmenia.media.service.model

/**
 * 服务分组
 */
data class ServiceDataModel(
    val id: String? = null,
    val name: String? = null,
    val serviceEntityList: List<ServiceEntity>? = null,
)

/**
 * 服务; the jump fields say where a tap goes (startDetails).
 */
data class ServiceEntity(
    val id: String? = null,
    val name: String? = null,
    val jumpType: String? = null,
    val jumpContentType: String? = null,
    val jumpId: String? = null,
    val jumpUrl: String? = null,
)

/**
 * 服务配置
 */
data class ServiceConfigModel(val title: String? = null, val showSearch: Boolean? = null)
