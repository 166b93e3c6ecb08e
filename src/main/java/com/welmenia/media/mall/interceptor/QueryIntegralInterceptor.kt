/*
 * Routes to a fixed set of mall pages start a request for the user's integral before navigation
 * goes on; all other routes pass straight through. The request is posted to the UI thread and its
 * callback is empty, so nothing here reads the result. Every branch calls onContinue, so
 * navigation is never blocked or interrupted.
 */
package com.welmenia.media.mall.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.welmenia.media.extensions.runOnUIThread
import com.welmenia.media.style.api.DefaultApiRepository

class QueryIntegralInterceptor : IInterceptor {

    private val paths = listOf(
        "/mall/main",
        "/mall/goodsDetail",
        "/mall/signIn",
        "/mall/pay",
        "/mall/earnIntegral",
    )

    override fun process(postcard: Postcard, callback: InterceptorCallback?) {
        // The match is exact on the route path, so a path outside the list, even a mall one, skips
        // the request.
        if (paths.contains(postcard.path)) {
            try {
                runOnUIThread {
                    DefaultApiRepository.getInstance().getMyIntegral {
                    }
                }
                // Navigation continues right after the request is scheduled, without waiting for
                // it to finish.
                callback?.onContinue(postcard)
            } catch (e: Exception) {
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context) {
    }
}
