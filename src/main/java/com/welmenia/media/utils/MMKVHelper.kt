/*
 * Wraps one per-tenant MMKV key-value store behind a shared instance and gives typed get/set pairs
 * for settings, profile data, search histories and per-URL or per-column values. initMMKV must run
 * before any other accessor, since each goes through getMMKV, which throws until a store is open.
 * Strings and ints are stored directly, model objects as Parcelables, and search histories as JSON
 * string lists. clear drops only session-bound keys and logs the user out of Youzan.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.GsonUtils
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.extensions.emptyString
import com.welmenia.media.extensions.takeCompat
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.UserInfo
import com.tencent.mmkv.MMKV
import com.youzan.androidsdk.YouzanSDK

class MMKVHelper private constructor() {

    companion object {
        @Volatile
        private var instance: MMKVHelper? = null

        @JvmStatic
        fun getInstance(): MMKVHelper =
            instance ?: synchronized(this) { instance ?: MMKVHelper().also { instance = it } }
    }

    object Key {
        /**
         * Appended to the tenant to form the store ID, so tenant "abc" opens "abc.mmkv".
         */
        const val NAME_SUFFIX = ".mmkv"
        const val SERVICE = "service_record"
        const val OBJECT_SEARCH_RECORD = "object_search_record"

        const val GUIDE = "guide"

        /**协议版本*/
        const val AGREEMENT_VERSION = "agreementVersion"

        /** 应用内需要同意的协议 */
        const val AGREEMENT_INSTALL = "agreement_install"

        /**协议*/
        const val AGREEMENT = "agreement"
        const val INSTALL = "install"

        const val WEATHER = "weather"
        const val USER_PHONE = "user_phone"

        /** 底部Tabs json串*/
        const val PREFERENCES_BOTTOM_TAB_MODEL = "preferences_bottom"

        const val FONT_KEY = "font_key"
        const val SKIN = "skin"
        const val LOGO = "logo"

        const val SEARCH_RECORD = "search_record"
        const val KEY_MY_INTEGRAL = "my_integral"

        const val DOMAIN = "domain"

        const val USER_INFO = "user_info"

        const val OFFICIAL_ITEM_HEIGHT = "itemHeight"
    }

    /**
     * Null until initMMKV runs; replaced when a different tenant is passed.
     */
    private var rMMKV: MMKV? = null

    fun onExit() {
        MMKV.onExit()
    }

    fun initMMKV(tenant: String) {
        rMMKV?.let {
            // Reopens only when the tenant changes; calling again with the same tenant keeps the
            // current instance.
            if (it.mmapID() != "$tenant${Key.NAME_SUFFIX}") {
                rMMKV = MMKV.mmkvWithID("$tenant${Key.NAME_SUFFIX}")
            }
        } ?: let { rMMKV = MMKV.mmkvWithID("$tenant${Key.NAME_SUFFIX}") }
    }


    fun getMMKV(): MMKV {
        return rMMKV
            ?: throw IllegalStateException("############################## MMKV未被初始化 #########################")
    }

    fun clear(){
        // Only these five keys are removed; skin, logo, font size, domain, phone and agreement
        // values survive.
        getMMKV().removeValuesForKeys(arrayOf(
            Key.SERVICE,
            Key.SEARCH_RECORD,
            Key.OBJECT_SEARCH_RECORD,
            Key.KEY_MY_INTEGRAL,
            Key.USER_INFO
        ))
        // Youzan logout runs only when its SDK reports ready.
        if (YouzanSDK.isReady()) {
            YouzanSDK.userLogout(applicationContext())
        }
    }

    fun clearLogo(){
        getMMKV().removeValueForKey(Key.LOGO)
    }


    fun getAgreementVersion(): String? = getMMKV().decodeString(Key.AGREEMENT_VERSION)

    fun setAgreementVersion(version: String?) {
        getMMKV().encode(Key.AGREEMENT_VERSION, version)
    }

    fun getDomain(): String? = getMMKV().decodeString(Key.DOMAIN)

    fun setDomain(value: String?) {
        getMMKV().encode(Key.DOMAIN, value)
    }

    /**
     * Falls back to emptyString() when no phone is stored, while getDomain and getAgreementVersion
     * return null instead.
     */
    fun getUserPhone(): String? = getMMKV().decodeString(Key.USER_PHONE, emptyString())

    fun setUserPhone(phone: String?) {
        getMMKV().encode(Key.USER_PHONE, phone)
    }

    /**
     * Defaults to 100 when nothing was saved.
     */
    fun getFontSize(): Int = getMMKV().decodeInt(Key.FONT_KEY, 100)

    fun setFontSize(fontKey: Int) {
        getMMKV().encode(Key.FONT_KEY, fontKey)
    }

    fun getBottomColumns(): String? =
        getMMKV().decodeString(Key.PREFERENCES_BOTTOM_TAB_MODEL, emptyString())

    fun setBottomColumns(columns2json: String?) {
        getMMKV().encode(Key.PREFERENCES_BOTTOM_TAB_MODEL, columns2json)
    }

    /**
     * Skin, logo and user info are stored as Parcelables and decoded back using their class.
     */
    fun getSkin(): SkinModel? =
        getMMKV().decodeParcelable(Key.SKIN, SkinModel::class.java)

    fun setSkin(skin: SkinModel?) {
        getMMKV().encode(Key.SKIN, skin)
    }

    fun getLogo(): LogoModel? =
        getMMKV().decodeParcelable(Key.LOGO, LogoModel::class.java)

    fun setLogo(value: LogoModel?) {
        getMMKV().encode(Key.LOGO, value)
    }

    /**
     * The document URL itself is the key, so it shares the store's key space with the Key
     * constants.
     */
    fun putDocFilePath(docUrl: String, docPath: String?) {
        getMMKV().encode(docUrl, docPath)
    }

    fun getDocFilePath(docUrl: String): String? = getMMKV().decodeString(docUrl)


    /**
     * Keeps most-recent-first order without duplicates: with [a, b, c] stored, putting b gives [b,
     * a, c], and a new d gives [d, b, a, c]. The list then passes through takeCompat(10) before
     * being saved as JSON.
     */
    fun putSearchRecord(data: String) {
        var infoList = getSearchRecord()
        if (!infoList.isNullOrEmpty()) {
            if (infoList.contains(data)) {
                infoList.remove(data)
            }
            infoList.add(0, data)
        } else {
            infoList = ArrayList()
            infoList.add(data)
        }
        getMMKV().encode(Key.SEARCH_RECORD, GsonUtils.toJson(infoList.takeCompat(10)))
    }

    fun getSearchRecord(): MutableList<String>? {
        val valueJson = getMMKV().decodeString(Key.SEARCH_RECORD)
        return GsonUtils.fromJson(valueJson, GsonUtils.getListType(String::class.java))
    }

    fun deleteSearchRecord() {
        getMMKV().encode(Key.SEARCH_RECORD, emptyString())
    }

    //----------------------------------------------------------------乡政事务-------------------------------------------------------------------------
    fun putObjectSearchRecord(data: String) {
        // Same move-to-front and takeCompat(10) handling as putSearchRecord, kept under
        // OBJECT_SEARCH_RECORD.
        var infoList = getObjectSearchRecord()
        if (!infoList.isNullOrEmpty()) {
            if (infoList.contains(data)) {
                infoList.remove(data)
            }
            infoList.add(0, data)
        } else {
            infoList = ArrayList()
            infoList.add(data)
        }
        getMMKV().encode(Key.OBJECT_SEARCH_RECORD, GsonUtils.toJson(infoList.takeCompat(10)))
    }

    fun getObjectSearchRecord(): MutableList<String>? {
        val valueJson = getMMKV().decodeString(Key.OBJECT_SEARCH_RECORD)
        return GsonUtils.fromJson(valueJson,
            GsonUtils.getListType(String::class.java))
    }

    fun deleteObjectSearchRecord() {
        getMMKV().encode(Key.OBJECT_SEARCH_RECORD, emptyString())
    }

    /**
     * MMKV returns 0 when the key is absent.
     */
    fun getMyIntegral(): Int = getMMKV().decodeInt(Key.KEY_MY_INTEGRAL)

    fun setMyIntegral(integral: Int) {
        getMMKV().encode(Key.KEY_MY_INTEGRAL, integral)
    }

    /**
     * Returns whether MMKV reported the write as successful.
     */
    fun setUserInfo(userInfo: UserInfo?): Boolean =
        getMMKV().encode(Key.USER_INFO, userInfo)

    fun getUserInfo(): UserInfo? =
        getMMKV().decodeParcelable(Key.USER_INFO, UserInfo::class.java)

    //----------------------------------------------------------------广告时间-------------------------------------------------------------------------
    fun putColumnPopupAdMills(columnKey: String, mills: Long) {
        // The caller's column key is used directly as the store key; getColumnPopupAdMills returns
        // 0 for a column never saved.
        getMMKV().encode(columnKey, mills)
    }

    fun getColumnPopupAdMills(columnKey: String): Long = getMMKV().decodeLong(columnKey)

    /**
     * Returns 0 until setItemHeight has stored a value.
     */
    fun getItemHeight(): Int = getMMKV().decodeInt(Key.OFFICIAL_ITEM_HEIGHT)

    fun setItemHeight(height: Int) {
        getMMKV().encode(Key.OFFICIAL_ITEM_HEIGHT, height)
    }
}
