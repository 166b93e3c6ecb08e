package com.welmenia.media.utils

import com.welmenia.media.extensions.applicationContext

/**
 * The app's text scale: when it does not follow the system, text keeps scale 1.
 */
object FontScaleUtils {

    private var followSystem = true

    fun setNotFollowSysFontScale() {
        followSystem = false
    }

    @Suppress("DEPRECATION")
    fun setDefaultFontScale() {
        if (followSystem) return
        val resources = applicationContext().resources
        resources.configuration.fontScale = 1f
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }
}
