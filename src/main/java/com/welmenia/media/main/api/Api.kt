/*
 * Retrofit declarations for start-up data. Logo and configuration are suspend calls, while
 * templates, bottom tabs and skin return Call objects that loadConfigs turns into flows. Spider
 * caches one Retrofit per base URL.
 */
package com.welmenia.media.main.api

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.Configs
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.TemplateModel
import com.welmenia.media.network.Spider
import com.welmenia.media.style.base.BaseResponse
import com.welmenia.media.style.model.BottomTemplateModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MainService {

    @GET("api/logo")
    suspend fun getLogoByTenant(@Query("tenant") tenant: String): BaseResponse<LogoModel>

    @GET("api/configuration")
    suspend fun getConfiguration(@Query("tenant") tenant: String): BaseResponse<Configs>

    @GET("api/template/list")
    fun getTemplateList(): Call<BaseResponse<List<TemplateModel>>>

    @GET("api/template/bottom")
    fun getBottomTabByTemplateId(@Query("templateId") id: String?): Call<BaseResponse<List<BottomTemplateModel>>>

    /**
     * The skin request always gets an id, and loadConfigs passes "" when no template is default.
     */
    @GET("api/template/skin")
    fun getSkinInfoByTemplateId(@Query("templateId") id: String): Call<BaseResponse<SkinModel>>
}

object Api {

    fun getBottomTabByTemplateId(id: String?) = service.getBottomTabByTemplateId(id)

    fun getSkinInfoByTemplateId(id: String) = service.getSkinInfoByTemplateId(id)

    /** Made on each access, so it follows GlobalConfig.baseUrl. */
    val service: MainService get() = Spider.create(GlobalConfig.baseUrl, MainService::class.java)
}
