/*
 * Declares the shared server endpoints and wraps a few of them in DefaultApi. Seven of the eight
 * return the BaseResponse from a suspend call. getTenantByAreaCode returns a Call, which
 * DefaultApi turns into a Flow through generateDataOrNullFlow; that Flow runs on IO when
 * collected. service calls Spider.create on every access with the current GlobalConfig.baseUrl.
 */
package com.welmenia.media.style.api

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.UserInfo
import com.welmenia.media.network.Spider
import com.welmenia.media.style.base.BaseResponse
import com.welmenia.media.style.base.generateDataOrNullFlow
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.ProtocolModel
import com.welmenia.media.style.model.TenantAreaModel
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DefaultService {

    @GET("api/protocol")
    suspend fun getProtocol(@Query("type") type: String): BaseResponse<ProtocolModel>

    @FormUrlEncoded
    @POST("api/user/silentRegister")
    suspend fun silentRegister(@Field("tenant") tenant: String, @Field("userId") userId: String?): BaseResponse<UserInfo>

    @GET("api/tenant/area")
    fun getTenantByAreaCode(@Query("adCode") adCode: String): Call<BaseResponse<TenantAreaModel>>

    @FormUrlEncoded
    @POST("api/content/readCount")
    suspend fun addReadCount(@Field("contentId") contentId: String, @Field("contentType") contentType: Int): BaseResponse<Any>

    @GET("api/integral/my")
    suspend fun getMyIntegral(): BaseResponse<Int>

    @FormUrlEncoded
    @POST("api/integral/like")
    suspend fun addIntegralLike(@Field("contentId") contentId: String): BaseResponse<Any>

    /**
     * isRepeat and virtualLike are nullable and are omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("api/content/like")
    suspend fun updateLike(
        @Field("contentId") contentId: String,
        @Field("sourceName") sourceName: String,
        @Field("contentType") contentType: Int,
        @Field("isLike") isLike: Boolean,
        @Field("isRepeat") isRepeat: Boolean?,
        @Field("virtualLike") virtualLike: Int?,
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/comment/reply")
    suspend fun replyComment(
        @Field("contentId") contentId: String,
        @Field("content") content: String,
        @Field("quote") quote: String?,
        @Field("type") type: Int,
        @Field("parentId") parentId: String?,
        @Field("replyUserId") replyUserId: String?,
        @Field("replyUserName") replyUserName: String?,
    ): BaseResponse<CommentList>
}

/**
 * The server calls that screens of every module share.
 */
object DefaultApi {

    val service: DefaultService get() = Spider.create(GlobalConfig.baseUrl, DefaultService::class.java)

    /**
     * Returns null when the answer has no data; a network or HTTP error is not caught here and
     * reaches the caller.
     */
    suspend fun getProtocol(type: String): ProtocolModel? = service.getProtocol(type).data

    /**
     * Registers the signed-in user with [tenant]: [onStart] runs first, [block] with the user the
     * server answers (null when it fails).
     */
    suspend fun silentRegister(tenant: String, onStart: () -> Unit, block: (UserInfo?) -> Unit) {
        onStart()
        // block runs once whether the call succeeds or throws; a failure and an answer without
        // data both give null.
        block(runCatching { service.silentRegister(tenant, UserSaved.userId) }.getOrNull()?.data)
    }

    /**
     * The Call runs each time the flow is collected, because generateBaseDataFlow executes a clone
     * of it.
     */
    fun getTenantByAreaCode(adCode: String): Flow<TenantAreaModel?> = service.getTenantByAreaCode(adCode).generateDataOrNullFlow()

    suspend fun addReadCount(contentId: String, contentType: Int) {
        // The answer is discarded; only a thrown error reaches the caller.
        service.addReadCount(contentId, contentType)
    }
}
