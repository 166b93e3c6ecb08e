package com.welmenia.media.persistence

import com.tencent.mmkv.MMKV

/**
 * App-wide settings, kept whichever tenant is current.
 */
object MMKVAppSettings {

    private val mmkv get() = MMKV.mmkvWithID("app_settings")

    /** True until something records that the app has run before. */
    var isInitialInstall: Boolean
        get() = mmkv.decodeBool("isInitialInstall", true)
        set(value) { mmkv.encode("isInitialInstall", value) }

    /** The tenant chosen by a switch (Base64), null for the app's own tenant. */
    var tenant: String?
        get() = mmkv.decodeString("tenant")
        set(value) { mmkv.encode("tenant", value) }

    /** 高德地图行政代码 */
    var adCode: String?
        get() = mmkv.decodeString("adCode")
        set(value) { mmkv.encode("adCode", value) }

    /** Whether a font has been set, so the template font is applied at most once. */
    var userSetFont: Boolean
        get() = mmkv.decodeBool("userSetFont", false)
        set(value) { mmkv.encode("userSetFont", value) }
}
