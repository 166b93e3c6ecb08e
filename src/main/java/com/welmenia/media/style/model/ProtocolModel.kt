package com.welmenia.media.style.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 协议
 */
@Parcelize
data class ProtocolModel(val id: String? = null, val name: String? = null, val content: String? = null) : Parcelable
