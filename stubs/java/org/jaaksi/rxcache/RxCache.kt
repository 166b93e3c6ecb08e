/*
 * Stand-in for RxCache (org.jaaksi.rxcache), which is not served: a small disk cache of flows'
 * values, as JSON files under the app's cache folder, with the calls and strategy the app uses.
 */
package org.jaaksi.rxcache

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.stategy.CacheStrategy

object RxCache {

    private var dir: File? = null
    private val gson = Gson()

    @JvmStatic
    fun initialize(context: Context) {
        dir = File(context.cacheDir, "rxcache").apply { mkdirs() }
    }

    private fun file(key: String) = File(dir ?: throw IllegalStateException("RxCache.initialize first"), key.hashCode().toString(16) + "_" + key.length)

    fun <T> save(key: String, value: T) = file(key).writeText(gson.toJson(value))

    fun <T> load(key: String, type: Type): T? = file(key).takeIf { it.exists() }?.let { gson.fromJson<T>(it.readText(), type) }
}

/**
 * Its subclass's type argument is the cached value's type.
 */
abstract class CacheType<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

/**
 * FIRST_REMOTE: the remote value is emitted, and stored when [isOut] accepts it; when the remote
 * fails, the stored value is emitted, and with none stored the failure goes on.
 */
fun <T> Flow<T>.rxCache(key: String, type: CacheType<T>, isOut: (T) -> Boolean, strategy: CacheStrategy): Flow<CacheResult<T>> =
    map {
        if (isOut(it)) RxCache.save(key, it)
        CacheResult(it, false)
    }.catch { e ->
        val cached = RxCache.load<T>(key, type.type) ?: throw e
        emit(CacheResult(cached, true))
    }
