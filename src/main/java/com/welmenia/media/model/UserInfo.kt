/*
 * A user's id, token and nickname; Parcelable, every field nullable.
 */
package com.welmenia.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    val userId: String? = null,
    val token: String? = null,
    val nickName: String? = null,
) : Parcelable
