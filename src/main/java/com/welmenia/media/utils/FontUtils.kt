package com.welmenia.media.utils

import com.welmenia.media.persistence.MMKVAppSettings

object FontUtils {

    /** One value with MMKVAppSettings.userSetFont. */
    var isUserSetFont: Boolean
        get() = MMKVAppSettings.userSetFont
        set(value) { MMKVAppSettings.userSetFont = value }

    /** The template's font type that the app's text uses; null is the system font. */
    var fontType: Int? = null
        private set

    fun setFont(fontType: Int?) {
        this.fontType = fontType
    }
}
