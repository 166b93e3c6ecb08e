package com.welmenia.media.theme

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.model.SkinModel
import com.welmenia.media.persistence.MMKVTenantOwner

/**
 * The skin in force (LazyInitializer.loadSkinConfig sets it).
 */
object SkinTheme {

    var skin: SkinModel? = null

    /** The skin's theme colour, else the app's own primary colour. */
    fun colorPrimary(): Int =
        skin?.themeColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(applicationContext(), R.color.colorPrimary)

    /** The tenant's about-us logo, the app icon until it loads or when there is none. */
    fun loadAboutLogo(imageView: ImageView) {
        imageView.loadImage(MMKVTenantOwner.logo?.aboutUsLogo, R.mipmap.ic_launcher, R.mipmap.ic_launcher)
    }
}
