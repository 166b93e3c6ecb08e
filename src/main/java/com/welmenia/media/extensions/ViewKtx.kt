/*
 * Small view and resource helpers. The resource lookups and dp2px go through the application
 * context, so they use its configuration, not an activity's.
 */
package com.welmenia.media.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ThreadUtils

/**
 * A click listener that ignores taps within [interval] ms of the last one taken.
 */
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // last is captured per call, so each view has its own timestamp. With the default 500, taps at
    // 1000, 1300 and 1600 ms run at 1000 and 1600.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // last starts at 0, so the first tap always passes.
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

fun @receiver:StringRes Int.toText(): String = applicationContext().getString(this)

fun @receiver:DrawableRes Int.toDrawable(): Drawable? = ContextCompat.getDrawable(applicationContext(), this)

fun @receiver:ColorRes Int.toColorInt(): Int = ContextCompat.getColor(applicationContext(), this)

fun dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, applicationContext().resources.displayMetrics)

/**
 * Without this name, the extension would compile to the same static dp2px(float) as the function
 * above and clash.
 */
@JvmName("floatDp2px")
fun Float.dp2px(): Float = dp2px(this)

/**
 * With a null parent, the layout_ attributes of the inflated root are dropped.
 */
fun Context.layoutInflater(@LayoutRes resource: Int): View = LayoutInflater.from(this).inflate(resource, null, false)

/**
 * Relative padding, so start stays start in right-to-left layouts.
 */
fun View.setPaddingStartCompat(padding: Int) = setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEndCompat(padding: Int) = setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

/** The activity behind this context, if there is one. */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun runOnUIThread(block: () -> Unit) = ThreadUtils.runOnUiThread(block)

/**
 * The binding of the layout the activity was created with, bound on first use.
 */
inline fun <reified VB : ViewBinding> ComponentActivity.viewBinding(): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    // Calls the static bind(View) that the hand-written bindings expose and passes the first child
    // of android.R.id.content. It must first be read after the content view is set, and NONE
    // assumes access from the main thread only.
    VB::class.java.getMethod("bind", View::class.java)
        .invoke(null, findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) as VB
}
