/*
 * Keeps one shared AppImageLoader for imageLoaderOf, and its loadImage forwards to the Coil
 * ImageView extension, where 0 means no placeholder or error image.
 */
package com.welmenia.media.factory

import android.widget.ImageView
import com.welmenia.media.factory.imageloader.loadImage

/**
 * The app's image loader.
 */
class AppImageLoader internal constructor() {
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int, error: Int) =
        imageView.loadImage(url, placeholder, error)
}

private val imageLoader = AppImageLoader()

fun imageLoaderOf(): AppImageLoader = imageLoader
