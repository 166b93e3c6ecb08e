/*
 * Builds the service module's two requests from a ServiceService obtained through Spider. The
 * service list flow is unwrapped by generateDataFlow and cached by rxCache under a key that
 * includes the current tenant, so each tenant's list is stored separately. FIRST_REMOTE is the
 * strategy, and isOut is given a non-empty check on the list. The config flow is unwrapped to a
 * nullable model, and catch swallows any upstream error, so the flow just completes.
 */
package com.welmenia.media.service.api

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.network.Spider
import com.welmenia.media.service.model.ServiceConfigModel
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.base.generateDataOrNullFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.jaaksi.rxcache.CacheType
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.rxCache
import org.jaaksi.rxcache.stategy.CacheStrategy

object Api {

  /**
   * 获取服务列表
   */
  fun getServiceList(): Flow<CacheResult<List<ServiceDataModel>>> = service.getServiceList()
    .generateDataFlow()
    .rxCache(
      key = "getServiceList_${GlobalConfig.curTenant}",
      type = object : CacheType<List<ServiceDataModel>>() {}, // 返回对象的type类型
      isOut = { it.isNotEmpty() },
      strategy = CacheStrategy.FIRST_REMOTE
    )

  /**
   * 获取服务配置
   */
  fun getServiceConfig(): Flow<ServiceConfigModel?> = service.getServiceConfig()
    .generateDataOrNullFlow()
    .catch { }

  /**
   * This is a getter, so every access calls Spider.create again with whatever GlobalConfig.baseUrl
   * holds at that moment.
   */
  val service: ServiceService get() = Spider.create(GlobalConfig.baseUrl, ServiceService::class.java)
}
