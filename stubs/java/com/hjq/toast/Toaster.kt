/*
 * Stand-in for the Toaster library (com.hjq.toast), which is not served: only the start-up call
 * the app makes. The app shows no toast through it in this part.
 */
package com.hjq.toast

import android.app.Application

object Toaster {

    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
