/*
 * Declares the service list and service config requests. Both return Retrofit Calls, which do
 * nothing until a caller executes or enqueues them.
 */
package com.welmenia.media.service.api

import com.welmenia.media.service.model.ServiceConfigModel
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.style.base.BaseResponse
import retrofit2.Call
import retrofit2.http.GET

interface ServiceService {

    @GET("api/service/list")
    fun getServiceList(): Call<BaseResponse<List<ServiceDataModel>>>

    @GET("api/service/config")
    fun getServiceConfig(): Call<BaseResponse<ServiceConfigModel>>
}
