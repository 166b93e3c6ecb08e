/*
 * create caches Retrofit instances by base URL, so services rebuilt on every access reuse one
 * Retrofit per domain.
 */
package com.welmenia.media.network

import android.app.Application
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client: one OkHttpClient, one Retrofit per base URL.
 */
object Spider {

    /**
     * Until initNet runs, this plain client uses OkHttp's default timeouts.
     */
    private var client = OkHttpClient()
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun initNet(app: Application) {
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        // Clearing the cache makes the next create rebuild each Retrofit around the new client.
        retrofits.clear()
    }

    fun <T> create(baseUrl: String, service: Class<T>): T =
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }.create(service)
}
