/*
 * Recent services are kept as one JSON list in MMKVHelper's store; addServiceRecord reads it
 * through getServiceRecord, rewrites it, and saves it again.
 */
package com.welmenia.media.service

import com.blankj.utilcode.util.GsonUtils
import com.welmenia.media.extensions.takeCompat
import com.welmenia.media.service.model.ServiceEntity
import com.welmenia.media.utils.MMKVHelper

/**
 * 服务记录: newest first, without repeats, ten at most, as JSON under MMKVHelper.Key.SERVICE.
 */
fun addServiceRecord(entity: ServiceEntity) {
    val mmkv = MMKVHelper.getInstance().getMMKV()
    // Records equal in every field are dropped, so the entity moves to the front: [B, A] plus A
    // gives [A, B].
    val records = getServiceRecord().filterNot { it == entity }
    mmkv.encode(MMKVHelper.Key.SERVICE, GsonUtils.toJson((listOf(entity) + records).takeCompat(10)))
}

fun getServiceRecord(): List<ServiceEntity> =
    GsonUtils.fromJson<List<ServiceEntity>>(
        MMKVHelper.getInstance().getMMKV().decodeString(MMKVHelper.Key.SERVICE),
        GsonUtils.getListType(ServiceEntity::class.java)
    ) ?: emptyList()
