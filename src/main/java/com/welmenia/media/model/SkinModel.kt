package com.welmenia.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 皮肤; themeColor is a colour string such as "#E60012", null for the app's own colour.
 */
@Parcelize
data class SkinModel(val themeColor: String? = null) : Parcelable
