/*
 * Stand-in for JPush (cn.jpush.android.api), a push service that is not run here: the calls the
 * app makes at start-up. There is no push server, so the device gets no registration id.
 */
package cn.jpush.android.api

import android.content.Context

object JPushInterface {

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }

    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun setTags(context: Context, sequence: Int, tags: Set<String>) {
    }

    @JvmStatic
    fun getRegistrationID(context: Context): String = ""
}
