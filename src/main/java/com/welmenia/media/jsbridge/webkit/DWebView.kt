package com.welmenia.media.jsbridge.webkit

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView; made once at start-up so the web engine is warm.
 */
class DWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
