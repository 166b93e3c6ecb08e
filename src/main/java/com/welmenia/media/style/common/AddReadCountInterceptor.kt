/*
 * For routes listed in PATH_INTERCEPTOR_READING_VOLUME, reads the jumpId and contentType extras
 * and reports a read count before navigation goes on. Navigation is never held back: success,
 * skipped reports and thrown exceptions all end in onContinue.
 */
package com.welmenia.media.style.common

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.welmenia.media.style.api.DefaultApiRepository

class AddReadCountInterceptor : IInterceptor {

    override fun process(postcard: Postcard, callback: InterceptorCallback?) {
        if (PATH_INTERCEPTOR_READING_VOLUME.contains(postcard.path)) {
            try {
                val mediaId = postcard.extras.getString("jumpId")
                // A missing contentType extra yields -1, which fails the range check below.
                val contentType = postcard.extras.getInt("contentType", -1)
                // The report is sent only when jumpId is non-empty and contentType is between 1
                // and 999. For example, contentType 0, 1000 or a missing extra skips the call.
                if (!mediaId.isNullOrEmpty() && (contentType in 1 until 1000)) {
                    DefaultApiRepository.getInstance().addReadCount(mediaId, contentType)
                }
                callback?.onContinue(postcard)
            } catch (e: Exception) {
                // Any exception is swallowed so that a failed report cannot stop the page from
                // opening.
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context) {
    }
}
