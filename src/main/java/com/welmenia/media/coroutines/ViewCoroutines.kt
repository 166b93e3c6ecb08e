package com.welmenia.media.coroutines

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click listener whose action runs as a coroutine of the view's lifecycle.
 */
fun View.onClick(action: suspend CoroutineScope.(View) -> Unit) {
    setOnClickListener { v ->
        v.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { action(v) }
    }
}
