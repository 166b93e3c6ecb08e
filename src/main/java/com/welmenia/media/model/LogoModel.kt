/*
 * Four nullable logo URLs, stored per tenant by loadConfigs; Parcelable for Intents and Bundles.
 */
package com.welmenia.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LogoModel(
    val topNavigateDarkLogo: String? = null,
    val topNavigateLightLogo: String? = null,
    val loginLogo: String? = null,
    val aboutUsLogo: String? = null,
) : Parcelable
