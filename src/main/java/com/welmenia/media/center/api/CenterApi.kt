/*
 * Declares the appointment-list request; CenterApi.service builds it from the current
 * GlobalConfig.baseUrl on each access.
 */
package com.welmenia.media.center.api

import com.welmenia.media.center.model.AppointmentModel
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.network.Spider
import com.welmenia.media.style.base.BaseResponse
import retrofit2.http.GET

interface CenterService {

    @GET("api/appointment/list")
    suspend fun getAppointmentList(): BaseResponse<AppointmentModel>
}

object CenterApi {
    val service: CenterService get() = Spider.create(GlobalConfig.baseUrl, CenterService::class.java)
}
