package com.welmenia.media.factory.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

/**
 * Loads [url] through the app's Coil loader, showing [placeholder] while it loads and [error] when
 * it fails (0: none).
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
    load(url) {
        if (placeholder != 0) placeholder(placeholder)
        if (error != 0) error(error)
    }
}
