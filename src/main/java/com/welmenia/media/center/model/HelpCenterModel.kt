/*
 * Help-centre payload; each Record is Parcelable, so it can travel in a Bundle.
 */
package com.welmenia.media.center.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 帮助中心
 */
data class HelpCenterModel(val records: List<Record>? = null) {

    @Parcelize
    data class Record(val id: String? = null, val question: String? = null) : Parcelable
}
