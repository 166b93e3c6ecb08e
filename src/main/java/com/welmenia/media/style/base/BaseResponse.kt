package com.welmenia.media.style.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.HttpException

/**
 * The server's answer: code 200 is success.
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 200
}

class ApiException(val code: Int, message: String?) : RuntimeException(message)

/**
 * Runs the call when collected. A failed HTTP request throws; an answer that is not a success
 * throws too when [checkSuccess] is set.
 */
fun <T> Call<BaseResponse<T>>.generateBaseDataFlow(checkSuccess: Boolean = true): Flow<BaseResponse<T>> = flow {
    val response = clone().execute()
    val body = response.body() ?: throw HttpException(response)
    if (checkSuccess && !body.isSuccess) throw ApiException(body.code, body.message)
    emit(body)
}.flowOn(Dispatchers.IO)

/** The data of a successful answer; a missing one throws. */
fun <T> Call<BaseResponse<T>>.generateDataFlow(): Flow<T> =
    generateBaseDataFlow().map { it.data ?: throw ApiException(it.code, "no data") }

/** The data of a successful answer, or null. */
fun <T> Call<BaseResponse<T>>.generateDataOrNullFlow(): Flow<T?> = generateBaseDataFlow().map { it.data }
