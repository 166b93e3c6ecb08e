/*
 * Stand-in for MMKV (com.tencent.mmkv): the served library keeps its data through a native library
 * that cannot load on the JVM. This one keeps each store in the app's SharedPreferences file of
 * the same id; Parcelables are kept as Base64 of their Parcel bytes. Only the calls the app makes.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val id: String) {

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = MMKV(mmapID)

        /**
         * Does nothing in this stub, unlike MMKV, whose onExit shuts its native instances down;
         * here every store still reads and writes after it.
         */
        @JvmStatic
        fun onExit() {
        }
    }

    /** The store of the context that initialize was last given. */
    private val prefs: SharedPreferences
        get() = (context ?: throw IllegalStateException("You should Call MMKV.initialize() first."))
            .getSharedPreferences(id, Context.MODE_PRIVATE)

    fun mmapID(): String = id

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return prefs.edit().remove(key).commit()
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String): String? = decodeString(key, null)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeInt(key: String): Int = decodeInt(key, 0)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String): Long = prefs.getLong(key, 0L)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun removeValuesForKeys(arrKeys: Array<String>) {
        prefs.edit().apply { arrKeys.forEach { remove(it) } }.commit()
    }
}
