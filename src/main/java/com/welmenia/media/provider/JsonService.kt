/*
 * Lets the router convert objects to JSON strings and back by passing each call straight to
 * GsonUtils.
 */
package com.welmenia.media.provider

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

class JsonService : SerializationService {

    @Deprecated("Deprecated in Java", ReplaceWith("GsonUtils.fromJson(text, clazz)", "com.blankj.utilcode.util.GsonUtils"))
    override fun <T> json2Object(text: String, clazz: Class<T>): T = GsonUtils.fromJson(text, clazz)

    override fun object2Json(instance: Any): String = GsonUtils.toJson(instance)

    /**
     * Taking a Type rather than a Class lets generic targets such as a parameterized list be
     * parsed; the result is returned as T without a check.
     */
    override fun <T : Any?> parseObject(input: String, type: Type): T = GsonUtils.fromJson(input, type)

    override fun init(context: Context) {
    }
}
