/*
 * A search tab's name and content type; Parcelable, both nullable.
 */
package com.welmenia.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchTabModel(val name: String? = null, val contentType: Int? = null) : Parcelable
