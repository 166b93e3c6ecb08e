/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served. The real library scales
 * the screen density to a design width; this one keeps the system density and only takes the calls
 * the app makes at start-up.
 */
package me.jessyan.autosize

import android.app.Application
import android.content.Context

object AutoSize {

    @JvmStatic
    fun initCompatMultiProcess(context: Context) {
    }

    @JvmStatic
    fun checkAndInit(application: Application) {
    }
}
