/*
 * Stand-in for the Youzan mall SDK (a mall sign-in service), which is not served. Nothing starts
 * it here, so it is never ready and there is no mall user to log out.
 */
package com.youzan.androidsdk

import android.content.Context

object YouzanSDK {

    @JvmStatic
    fun isReady(): Boolean = false

    @JvmStatic
    fun userLogout(context: Context) {
    }
}
