/*
 * Each property reads and writes its own key in the store of whichever tenant GlobalConfig reports
 * at the moment of access, so values follow a tenant switch without any object being rebuilt.
 * clear removes exactly this object's keys from that tenant's store and leaves every other key
 * there untouched.
 */
package com.welmenia.media.persistence

import com.tencent.mmkv.MMKV
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.utils.MMKVHelper

/**
 * Values of the current tenant, in the same "<tenant>.mmkv" store as MMKVHelper: each property name
 * is its key, so preferences_bottom, skin and logo are MMKVHelper's keys too.
 */
object MMKVTenantOwner {

    /**
     * This is a getter, not a stored value: the store ID is rebuilt from the current tenant on
     * every read or write.
     */
    private val mmkv get() = MMKV.mmkvWithID(GlobalConfig.getInstance().tenant + MMKVHelper.Key.NAME_SUFFIX)

    var logo: LogoModel?
        get() = mmkv.decodeParcelable("logo", LogoModel::class.java)
        set(value) { mmkv.encode("logo", value) }

    /** The template list as JSON. */
    var templateModel: String?
        get() = mmkv.decodeString("templateModel")
        set(value) { mmkv.encode("templateModel", value) }

    var bottom_navigate_id: String?
        get() = mmkv.decodeString("bottom_navigate_id")
        set(value) { mmkv.encode("bottom_navigate_id", value) }

    /**
     * Reads as 1 when the key is absent, which includes right after clear.
     */
    var uiStyle: Int
        get() = mmkv.decodeInt("uiStyle", 1)
        set(value) { mmkv.encode("uiStyle", value) }

    /** The bottom tabs as JSON. */
    var preferences_bottom: String?
        get() = mmkv.decodeString("preferences_bottom")
        set(value) { mmkv.encode("preferences_bottom", value) }

    var skin: SkinModel?
        get() = mmkv.decodeParcelable("skin", SkinModel::class.java)
        set(value) { mmkv.encode("skin", value) }

    var playingAtMusicId: String?
        get() = mmkv.decodeString("playingAtMusicId")
        set(value) { mmkv.encode("playingAtMusicId", value) }

    var playType: Int
        get() = mmkv.decodeInt("playType", 0)
        set(value) { mmkv.encode("playType", value) }

    var playAlbum: Boolean
        get() = mmkv.decodeBool("playAlbum", false)
        set(value) { mmkv.encode("playAlbum", value) }

    fun clear() {
        // This key list must be kept in step with the property keys by hand; a new property left
        // out here survives clear.
        mmkv.removeValuesForKeys(
            arrayOf(
                "logo", "templateModel", "bottom_navigate_id", "uiStyle", "preferences_bottom",
                "skin", "playingAtMusicId", "playType", "playAlbum"
            )
        )
    }
}
