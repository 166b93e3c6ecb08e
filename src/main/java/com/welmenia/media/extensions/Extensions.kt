package com.welmenia.media.extensions

import android.content.Context
import com.blankj.utilcode.util.Utils

fun applicationContext(): Context = Utils.getApp()

fun emptyString() = ""

/**
 * The first n elements, or the list itself when it is not longer.
 */
fun <T> List<T>.takeCompat(n: Int): List<T> = if (size > n) take(n.coerceAtLeast(0)) else this
