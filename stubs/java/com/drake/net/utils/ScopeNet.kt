/*
 * Stand-in for Net's scopes (com.drake.net.utils), which are not served: a coroutine scope on the
 * main thread that ends when its view leaves the window; a failure goes to catch.
 */
package com.drake.net.utils

import android.view.View
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NetCoroutineScope internal constructor() : CoroutineScope {

    private var catch: (NetCoroutineScope.(Throwable) -> Unit)? = null

    override val coroutineContext =
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> catch?.invoke(this, e) }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit): NetCoroutineScope = apply { catch = block }
}

fun View.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
    val scope = NetCoroutineScope()
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) = scope.cancel()
    })
    scope.launch(block = block)
    return scope
}
