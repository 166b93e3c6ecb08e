/*
 * Declares the city list request and exposes it as NewsApi.service, whose getter calls
 * Spider.create with GlobalConfig.baseUrl on every access.
 */
package com.welmenia.media.news.api

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.network.Spider
import com.welmenia.media.news.model.SwitchCity
import com.welmenia.media.style.base.BaseResponse
import retrofit2.http.GET

interface NewsService {

    @GET("api/tenant/cities")
    suspend fun getCityData(): BaseResponse<List<SwitchCity>>
}

object NewsApi {
    val service: NewsService get() = Spider.create(GlobalConfig.baseUrl, NewsService::class.java)
}
