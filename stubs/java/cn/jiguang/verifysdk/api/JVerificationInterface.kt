/*
 * Stand-in for JVerification (cn.jiguang.verifysdk.api), a one-tap sign-in service that is not run
 * here: init answers at once that the service can't be had on this device.
 */
package cn.jiguang.verifysdk.api

import android.content.Context

fun interface RequestCallback<T> {
    fun onResult(code: Int, content: T)
}

object JVerificationInterface {

    /** The code init answers with when the service can't be had. */
    const val CODE_UNAVAILABLE = 8004

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }

    @JvmStatic
    fun init(context: Context, timeout: Int, callback: RequestCallback<String>) {
        callback.onResult(CODE_UNAVAILABLE, "one-tap sign-in is not available")
    }
}
