/*
 * Starts the push and one-tap verification SDKs with debug logging matching the app's debug build,
 * subscribes the device to a fixed push tag, and logs the verification init result and the push
 * registration ID.
 */
package com.welmenia.media.style.utils.sdk

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils

object JingGuangSDK {
    private const val TAG = "JingGuangSDK"

    private const val JPUSH_TAG_VALUE = "sctv_2.1"

    fun init(context: Context) {
        JPushInterface.setDebugMode(AppUtils.isAppDebug())
        JPushInterface.init(context)
        // The 0 is the request sequence number for this tag call.
        JPushInterface.setTags(context,0, setOf(JPUSH_TAG_VALUE))

        JVerificationInterface.setDebugMode(AppUtils.isAppDebug())
        JVerificationInterface.init(context, 5000) { code, content ->
            LogUtils.eTag(TAG,"一键登录初始化code = $code msg = $content")
        }
        LogUtils.eTag(TAG, "RegistrationID = ${JPushInterface.getRegistrationID(context)}")


    }
}
